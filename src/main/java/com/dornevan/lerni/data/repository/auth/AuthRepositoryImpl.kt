/*
 * Fulfils AuthRepository over two APIs: AuthApi serves login, fbLogin, token check, password reset
 * and logout, while registration goes to AccountApi. Every method wraps the API's Single with the
 * same onErrorResumeNext mapping through the inherited mapToApiException, leaving successes
 * unchanged. No state is kept between calls, and the token used by refresh always comes from the
 * caller.
 */
package com.dornevan.lerni.data.repository.auth

import android.content.Context
import com.dornevan.lerni.data.api.AccountApi
import com.dornevan.lerni.data.api.AuthApi
import com.dornevan.lerni.data.model.network.AccountRegisterModel
import com.dornevan.lerni.data.model.network.AuthFbLoginModel
import com.dornevan.lerni.data.model.network.AuthForgotPasswordModel
import com.dornevan.lerni.data.model.network.AuthLoginModel
import com.dornevan.lerni.data.model.network.AuthTokenModel
import com.dornevan.lerni.data.model.network.RefreshTokenModel
import com.dornevan.lerni.data.model.network.ResponseModel
import com.dornevan.lerni.data.repository.base.BaseNetworkRepository
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class AuthRepositoryImpl @Inject constructor(
    private val authApi: AuthApi,
    private val accountApi: AccountApi,
    moshi: Moshi,
    context: Context,
) : BaseNetworkRepository(moshi, context), AuthRepository {

    override fun login(authLogin: AuthLoginModel): Single<ResponseModel<AuthTokenModel>> {
        return authApi.login(
            authLogin
        ).onErrorResumeNext {
            // Any upstream failure is replaced by the mapped exception. Nothing is emitted as a
            // fallback, so subscribers only see the error path.
            Single.error(mapToApiException(it))
        }
    }

    override fun fbLogin(fbLoginModel: AuthFbLoginModel): Single<ResponseModel<AuthTokenModel>> {
        return authApi.fbLogin(
            fbLoginModel
        ).onErrorResumeNext {
            Single.error(mapToApiException(it))
        }
    }

    override fun register(accountRegister: AccountRegisterModel): Single<ResponseModel<AuthTokenModel>> {
        // Registration is sent through AccountApi, not AuthApi, which is why this class needs both
        // APIs injected.
        return accountApi.register(accountRegister).onErrorResumeNext {
            Single.error(mapToApiException(it))
        }
    }

    override fun refresh(authData: AuthTokenModel): Single<ResponseModel<AuthTokenModel>> {
        // Only rememberToken is copied into the RefreshTokenModel, so no other field of authData
        // is sent. The request goes to the check endpoint.
        return authApi.check(RefreshTokenModel(authData.rememberToken)).onErrorResumeNext {
            Single.error(mapToApiException(it))
        }
    }

    override fun forgotPassword(authForgotPasswordModel: AuthForgotPasswordModel): Single<ResponseModel<Boolean>> {
        return authApi.forgotPassword(authForgotPasswordModel).onErrorResumeNext {
            Single.error(mapToApiException(it))
        }
    }

    override fun logout(): Single<ResponseModel<Boolean>> {
        return authApi.logout().onErrorResumeNext {
            Single.error(mapToApiException(it))
        }
    }
}
