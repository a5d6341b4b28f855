/*
 * Declares the account operations: fetching account info, editing account data and changing the
 * password. Each returns a Single that emits one ResponseModel or fails.
 */
package com.dornevan.lerni.data.repository.account

import com.dornevan.lerni.data.model.network.AccountChangePasswordModel
import com.dornevan.lerni.data.model.network.AccountDataModel
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.ResponseModel
import io.reactivex.rxjava3.core.Single

interface AccountRepository {

    fun getAccountInfo(): Single<ResponseModel<AccountInfoModel>>

    /**
     * The Boolean inside the ResponseModel is whatever the server reports for the edit.
     */
    fun editAccountData(accountDataModel: AccountDataModel): Single<ResponseModel<Boolean>>

    fun changeAccountPassword(accountChangePasswordModel: AccountChangePasswordModel): Single<ResponseModel<Boolean>>

}
