/*
 * Loads and saves profile data through AccountManager and turns each Rx result into LiveData for
 * the fragment. Loaded data goes to accountDataLD and the save result goes to successLiveData.
 * Errors from both calls go to errorMLD, which is inherited from BaseViewModel. Every subscription
 * is passed to collect.
 */
package com.dornevan.lerni.ui.settings_profile_data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevan.lerni.data.manager.account.AccountManager
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.ui.base.BaseViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class ProfileDataViewModel @Inject constructor(private val accountManager: AccountManager) : BaseViewModel() {
    private val successMutableLiveData = MutableLiveData<Boolean>()
    val successLiveData: MutableLiveData<Boolean>
        get() = successMutableLiveData

    private val accountDataMLD = MutableLiveData<AccountInfoModel>()
    val accountDataLD: LiveData<AccountInfoModel>
        get() = accountDataMLD

    /**
     * The positional arguments to subscribeBy are the onError and onSuccess handlers, so the
     * Boolean from editAccountData becomes successLiveData's value.
     */
    fun submitData(firstName: String?, lastName: String?, nick: String) {
        collect(
            accountManager.editAccountData(firstName, lastName, nick).subscribeBy(
                errorMLD::setValue,
                successMutableLiveData::setValue
            ))
    }

    /**
     * Each call starts a new fetch, and every result replaces the previous value in accountDataLD.
     */
    fun getAccountData() {
        collect(
            accountManager.getAccountInfo().subscribeBy(
                errorMLD::setValue,
                accountDataMLD::setValue
            ))
    }
}
