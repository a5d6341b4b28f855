/*
 * Loads account info and the application language for the menu and exposes each as read-only
 * LiveData. Nothing is fetched until the UI calls one of the two methods. Each call subscribes to
 * a manager source and passes the subscription to collect from BaseViewModel. A success updates
 * that method's own LiveData, and any failure goes to the shared errorMLD.
 */
package com.dornevan.lerni.ui.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevan.lerni.data.manager.account.AccountManager
import com.dornevan.lerni.data.manager.settings.SettingsManager
import com.dornevan.lerni.data.model.LanguageModel
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.ui.base.BaseViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class MenuViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val settingsManager: SettingsManager
) : BaseViewModel() {
    /**
     * The mutable holder stays private, so only this view model writes it and observers see the
     * LiveData view.
     */
    private val accountMLD = MutableLiveData<AccountInfoModel>()
    val accountLD: LiveData<AccountInfoModel> = accountMLD
    private val languageMutableLiveData = MutableLiveData<LanguageModel.LanguageChoice>()
    val languageLiveData: LiveData<LanguageModel.LanguageChoice> = languageMutableLiveData


    fun getAccountInfo() {
        // setValue has to run on the main thread, so the source must deliver its result there.
        // Each call starts a new subscription, and every success replaces the previous value.
        this.collect(accountManager.getAccountInfo()
            .subscribeBy(
                onError = {
                    errorMLD.value = it
                },
                onSuccess = {
                    accountMLD.value = it
                }
            )
        )
    }

    /**
     * Errors from this request and from the account request share errorMLD, so that stream alone
     * does not show which one failed.
     */
    fun getLanguageInfo() {
        this.collect(
            settingsManager.getApplicationLanguage()
                .subscribeBy(onSuccess = {
                    languageMutableLiveData.value = it
                }, onError = {
                    errorMLD.value = it
                })
        )
    }
}
