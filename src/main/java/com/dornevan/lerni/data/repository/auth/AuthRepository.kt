/*
 * Declares authentication operations: password login, fbLogin, registration, token refresh,
 * password reset and logout. The three sign-in paths and refresh all yield an AuthTokenModel in a
 * ResponseModel. Reset and logout yield only a Boolean.
 */
package com.dornevan.lerni.data.repository.auth

import com.dornevan.lerni.data.model.network.AccountRegisterModel
import com.dornevan.lerni.data.model.network.AuthFbLoginModel
import com.dornevan.lerni.data.model.network.AuthForgotPasswordModel
import com.dornevan.lerni.data.model.network.AuthLoginModel
import com.dornevan.lerni.data.model.network.AuthTokenModel
import com.dornevan.lerni.data.model.network.ResponseModel
import io.reactivex.rxjava3.core.Single

interface AuthRepository {

    fun login(authLogin: AuthLoginModel): Single<ResponseModel<AuthTokenModel>>

    fun fbLogin(fbLoginModel: AuthFbLoginModel): Single<ResponseModel<AuthTokenModel>>

    fun register(accountRegister: AccountRegisterModel): Single<ResponseModel<AuthTokenModel>>

    /**
     * The caller supplies the current token model, and a replacement comes back in the same
     * response shape as login.
     */
    fun refresh(authData: AuthTokenModel): Single<ResponseModel<AuthTokenModel>>

    fun forgotPassword(authForgotPasswordModel: AuthForgotPasswordModel): Single<ResponseModel<Boolean>>

    fun logout(): Single<ResponseModel<Boolean>>

}
