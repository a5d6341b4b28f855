/*
 * Implements AccountManager by packing the arguments into a request model, passing it to
 * AccountRepository and keeping only the response's data field. Each call then applies the
 * subscribeOnIo and observeOnMainThread extensions, in that order. This puts the repository work
 * on the IO side and the result on the main-thread side. The manager adds no checks of its own.
 */
package com.dornevan.lerni.data.manager.account

import com.dornevan.lerni.data.model.network.AccountChangePasswordModel
import com.dornevan.lerni.data.model.network.AccountDataModel
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.repository.account.AccountRepository
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepository
import com.dornevan.lerni.utils.extensions.observeOnMainThread
import com.dornevan.lerni.utils.extensions.subscribeOnIo

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class AccountManagerImpl @Inject constructor(
    private val accountRepository: AccountRepository,
    private val sharedPrefRepository: SharedPrefRepository,
) : AccountManager {

    /**
     * Emits only the response's data payload. A repository error skips the map and reaches the
     * subscriber as the Single's error.
     */
    override fun getAccountInfo(): Single<AccountInfoModel> =
        accountRepository.getAccountInfo()
            .map { it.data }
            .subscribeOnIo()
            .observeOnMainThread()

    /**
     * firstName and lastName may be null and are passed positionally into AccountDataModel. nick
     * must be present.
     */
    override fun editAccountData(
        firstName: String?,
        lastName: String?,
        nick: String
    ): Single<Boolean> =
        accountRepository.editAccountData(
            AccountDataModel(
                firstName,
                lastName,
                nick,
            )
        )
            .map { it.data }
            .subscribeOnIo()
            .observeOnMainThread()

    /**
     * newPassword and newPasswordConfirm are not compared here. All three strings go into the
     * model as given, and any mismatch is left to the repository side.
     */
    override fun changeAccountPassword(
        oldPassword: String,
        newPassword: String,
        newPasswordConfirm: String
    ): Single<Boolean> =
        accountRepository.changeAccountPassword(
            AccountChangePasswordModel(
                oldPassword,
                newPassword,
                newPasswordConfirm,
            )
        )
            .map { it.data }
            .subscribeOnIo()
            .observeOnMainThread()
}
