/*
 * Declares the account endpoints as Retrofit calls. Each returns a Single that emits the server's
 * ResponseModel wrapper once. The POST methods send their model as the request body.
 */
package com.dornevan.lerni.data.api

import com.dornevan.lerni.data.model.network.AccountChangePasswordModel
import com.dornevan.lerni.data.model.network.AccountDataModel
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.AccountRegisterModel
import com.dornevan.lerni.data.model.network.AuthTokenModel
import com.dornevan.lerni.data.model.network.ResponseModel

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AccountApi {

    @POST("account/register")
    fun register(@Body accountRegister: AccountRegisterModel): Single<ResponseModel<AuthTokenModel>>

    /**
     * Edits and password changes return only a Boolean payload, not the updated account; current
     * details come from getInfo.
     */
    @POST("account/edit")
    fun editAccountData(@Body accountDataModel: AccountDataModel): Single<ResponseModel<Boolean>>

    @POST("account/change-password")
    fun changePassword(@Body accountChangePasswordModel: AccountChangePasswordModel): Single<ResponseModel<Boolean>>

    /**
     * No identifier is passed in the call, so which account it describes is not chosen by a
     * parameter.
     */
    @GET("account/info")
    fun getInfo(): Single<ResponseModel<AccountInfoModel>>
}
