/*
 * Exposes the stored login state and a logout action to the UI. Each method subscribes to a
 * SettingsManager Rx source and passes the subscription to the inherited collect. Results reach
 * observers only through LiveData: the login flag through successLD and any error through the
 * inherited errorMLD.
 */
package com.dornevan.lerni.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevan.lerni.data.manager.settings.SettingsManager
import com.dornevan.lerni.ui.base.BaseViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class CommonLoginViewModel @Inject constructor(private val settingsManager: SettingsManager) :
    BaseViewModel() {
    private val successMLD = MutableLiveData<Boolean>()
    val successLD: LiveData<Boolean> = successMLD

    /**
     * Returns nothing; observers of successLD receive the answer asynchronously once the source
     * emits.
     */
    fun isLoggedIn() {
        collect(
            settingsManager.isLoggedIn().subscribeBy(
                onError = { error ->
                    errorMLD.value = error
                },
                onSuccess = { success ->
                    successMLD.value = success
                }
            )
        )
    }

    /**
     * Completion does nothing, so a successful logout is silent, and only a failure reaches
     * observers through errorMLD.
     */
    fun clearData() {
        collect(settingsManager.logout().subscribeBy(
            onError = { error ->
                errorMLD.value = error
            },
            onComplete = {
            }
        ))
    }
}
