/*
 * Fulfils AccountRepository by forwarding each call to AccountApi with the caller's model
 * unchanged. Any failure is rewritten through mapToApiException, which comes from
 * BaseNetworkRepository. The Moshi and Context given here are passed on to that base class.
 * Successful responses pass through untouched.
 */
package com.dornevan.lerni.data.repository.account

import android.content.Context
import com.dornevan.lerni.data.api.AccountApi
import com.dornevan.lerni.data.model.network.AccountChangePasswordModel
import com.dornevan.lerni.data.model.network.AccountDataModel
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.ResponseModel
import com.dornevan.lerni.data.repository.base.BaseNetworkRepository
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Only accountApi is kept as a field; moshi and context go straight to the base constructor.
 */
class AccountRepositoryImpl @Inject constructor(
    private val accountApi: AccountApi,
    moshi: Moshi,
    context: Context,
) :
    BaseNetworkRepository(moshi, context), AccountRepository {

    override fun getAccountInfo(): Single<ResponseModel<AccountInfoModel>> {
        // onErrorResumeNext swaps the upstream error for a new failing Single, so the request is
        // not retried and no fallback value is emitted.
        return accountApi.getInfo().onErrorResumeNext {
            Single.error(mapToApiException(it))
        }
    }

    override fun editAccountData(accountDataModel: AccountDataModel): Single<ResponseModel<Boolean>> {
        return accountApi.editAccountData(accountDataModel)
            .onErrorResumeNext {
                Single.error(mapToApiException(it))
            }
    }

    override fun changeAccountPassword(accountChangePasswordModel: AccountChangePasswordModel): Single<ResponseModel<Boolean>> {
        return accountApi.changePassword(accountChangePasswordModel)
            .onErrorResumeNext {
                Single.error(mapToApiException(it))
            }
    }

}
