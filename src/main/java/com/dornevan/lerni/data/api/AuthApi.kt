/*
 * Declares the authentication endpoints as Retrofit calls returning a Single of the ResponseModel
 * wrapper. Check, login and fbLogin each yield an AuthTokenModel. ForgotPassword and logout yield
 * only a Boolean.
 */
package com.dornevan.lerni.data.api

import com.dornevan.lerni.data.model.network.AuthFbLoginModel
import com.dornevan.lerni.data.model.network.AuthForgotPasswordModel
import com.dornevan.lerni.data.model.network.AuthLoginModel
import com.dornevan.lerni.data.model.network.AuthTokenModel
import com.dornevan.lerni.data.model.network.RefreshTokenModel
import com.dornevan.lerni.data.model.network.ResponseModel

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthApi {
    /**
     * This posts the remember token to the refresh path and expects a new token model back.
     */
    @POST("auth/check")
    fun check(@Body refreshTokenModel: RefreshTokenModel): Single<ResponseModel<AuthTokenModel>>

    /**
     * Login and fbLogin differ only in the credential model they post; both return the same token
     * model as check.
     */
    @POST("auth/login")
    fun login(@Body authLoginModel: AuthLoginModel): Single<ResponseModel<AuthTokenModel>>

    @POST("auth/facebook")
    fun fbLogin(@Body fbLoginModel: AuthFbLoginModel): Single<ResponseModel<AuthTokenModel>>

    @POST("auth/forgot-password")
    fun forgotPassword(@Body authForgotPass: AuthForgotPasswordModel): Single<ResponseModel<Boolean>>

    /**
     * Logout is a GET with no body, so the session it ends is not named by any parameter.
     */
    @GET("auth/logout")
    fun logout(): Single<ResponseModel<Boolean>>
}
