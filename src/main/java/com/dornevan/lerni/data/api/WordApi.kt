/*
 * Declares the word endpoints as Retrofit calls: saving, deleting a word or just its image, and
 * marking a word known. Each returns a Single of the ResponseModel wrapper.
 */
package com.dornevan.lerni.data.api

import com.dornevan.lerni.data.model.network.ResponseModel
import com.dornevan.lerni.data.model.network.WordEditModel
import com.dornevan.lerni.data.model.network.WordKnownModel
import com.dornevan.lerni.data.model.network.WordModel

import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

interface WordApi {

    /**
     * Both save overloads target the same path. This multipart form sends each attribute as its
     * own part, plus an image part that may be null when no file is attached.
     */
    @Multipart
    @POST("words/save")
    fun save(
        @PartMap attributesMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part image: MultipartBody.Part?
    ): Single<ResponseModel<WordModel>>

    @POST("words/save")
    fun save(@Body wordEditModel: WordEditModel): Single<ResponseModel<WordModel>>

    @DELETE("words/remove/{id}")
    fun delete(@Path("id") id: String): Single<ResponseModel<Boolean>>

    @DELETE("words/remove-image/{id}")
    fun deleteImage(@Path("id") id: String): Single<ResponseModel<Boolean>>

    /**
     * Unlike the other writes, this returns a String payload rather than a Boolean.
     */
    @POST("words/known")
    fun setKnown(@Body wordKnownModel: WordKnownModel): Single<ResponseModel<String>>
}
