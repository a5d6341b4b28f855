/*
 * Declares the account operations: fetching profile info, changing the password with a
 * confirmation copy, and editing name and nick. Each result arrives through an RxJava Single.
 */
package com.dornevan.lerni.data.manager.account

import com.dornevan.lerni.data.model.network.AccountInfoModel

import io.reactivex.rxjava3.core.Single

interface AccountManager {

    fun getAccountInfo(): Single<AccountInfoModel>

    fun changeAccountPassword(
        oldPassword: String,
        newPassword: String,
        newPasswordConfirm: String
    ): Single<Boolean>

    fun editAccountData(
        firstName: String?,
        lastName: String?,
        nick: String
    ): Single<Boolean>
}
