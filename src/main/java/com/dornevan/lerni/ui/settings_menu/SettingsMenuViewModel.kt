/*
 * Exposes settings-screen data and the outcome of sign-out actions as LiveData for a UI to
 * observe. Each public method starts one Rx call on SettingsManager or AuthManager and hands the
 * subscription to collect from BaseViewModel. On success it writes a private MutableLiveData whose
 * read-only view is public, and any failure goes to the inherited errorMLD instead. No call order
 * is required, and calling a method again starts another request.
 */
package com.dornevan.lerni.ui.settings_menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevan.lerni.data.manager.auth.AuthManager
import com.dornevan.lerni.data.manager.settings.SettingsManager
import com.dornevan.lerni.data.model.LanguageModel.LanguageChoice
import com.dornevan.lerni.ui.base.BaseViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class SettingsMenuViewModel @Inject constructor(
    private val settingsManager: SettingsManager,
    private val authManager: AuthManager
) : BaseViewModel() {

    /**
     * Writes use value, which LiveData allows only on the main thread, so the Rx sources must
     * deliver their results there.
     */
    private val appLanguageMLD = MutableLiveData<LanguageChoice>()
    val appLanguageLD: LiveData<LanguageChoice> = appLanguageMLD

    private val learnLanguageMLD = MutableLiveData<LanguageChoice>()
    val learnLanguageLD: LiveData<LanguageChoice> = learnLanguageMLD

    private val logoutCompleteMLD = MutableLiveData<Boolean>()
    val logoutCompleteLD: LiveData<Boolean> = logoutCompleteMLD

    private val clearCompleteMLD = MutableLiveData<Boolean>()
    val clearCompleteLD: LiveData<Boolean> = clearCompleteMLD

    fun getApplicationLanguageInfo() {
        collect(
            settingsManager.getApplicationLanguage().subscribeBy(
                onError = { errorMLD.value = it },
                onSuccess = { appLanguageMLD.value = it }
            )
        )
    }

    fun getLearningLanguageInfo() {
        collect(
            settingsManager.getLearningLanguage().subscribeBy(
                onError = { errorMLD.value = it },
                onSuccess = { learnLanguageMLD.value = it }
            )
        )
    }

    fun logout() {
        collect(
            authManager.logout().subscribeBy(
                onError = { errorMLD.value = it },
                onSuccess = { logoutCompleteMLD.value = it }
            )
        )
    }

    /**
     * The source signals completion without a value, so completion alone publishes true.
     */
    fun clearData() {
        collect(
            settingsManager.logout().subscribeBy(
                onError = { errorMLD.value = it },
                onComplete = { clearCompleteMLD.value = true }
            )
        )
    }
}
