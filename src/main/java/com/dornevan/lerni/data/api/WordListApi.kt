/*
 * Declares the word-list endpoints as Retrofit calls returning a Single of the ResponseModel
 * wrapper. They cover author listings, fetching by id, saving, cloning, deleting, searching,
 * liking and showing lists. Several methods share one path and differ only in how the body is sent
 * or in the response type decoded.
 */
package com.dornevan.lerni.data.api

import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.IdModel
import com.dornevan.lerni.data.model.network.ResponseModel
import com.dornevan.lerni.data.model.network.TagListModel
import com.dornevan.lerni.data.model.network.WordListAuthorRequestModel
import com.dornevan.lerni.data.model.network.WordListAuthorResponseModel
import com.dornevan.lerni.data.model.network.WordListDetailModel
import com.dornevan.lerni.data.model.network.WordListListModel
import com.dornevan.lerni.data.model.network.WordListSaveModel
import com.dornevan.lerni.data.model.network.WordListSearchRequestModel
import com.dornevan.lerni.data.model.network.WordListSearchResponseModel
import com.dornevan.lerni.data.model.network.WordListShowModel

import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

interface WordListApi {

    /**
     * Uses POST with a request model rather than a path id, and returns its own author response
     * model instead of a plain list.
     */
    @POST("wordlists/author")
    fun getAuthorWordLists(@Body wordListAuthorRequestModel: WordListAuthorRequestModel):
            Single<ResponseModel<WordListAuthorResponseModel>>

    @GET("wordlists/get/{id}")
    fun getWordList(@Path("id") id: String): Single<ResponseModel<WordListDetailModel>>

    /**
     * Multipart save: each attribute travels as a separate part, and the image part may be null.
     * The overload below posts the same path with a single body model when no file is involved.
     */
    @Multipart
    @POST("wordlists/save")
    fun save(
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part image: MultipartBody.Part?
    ): Single<ResponseModel<WordListDetailModel>>

    @POST("wordlists/save")
    fun save(@Body wordListSaveModel: WordListSaveModel): Single<ResponseModel<WordListDetailModel>>

    /**
     * Takes the source list's id inside an IdModel body rather than in the URL, and returns the
     * detail model of the resulting list.
     */
    @POST("wordlists/clone")
    fun cloneList(@Body idModel: IdModel): Single<ResponseModel<WordListDetailModel>>

    @DELETE("wordlists/remove/{id}")
    fun deleteList(@Path("id") id: String): Single<ResponseModel<Boolean>>

    @DELETE("wordlists/remove-image/{id}")
    fun deleteImage(@Path("id") id: String): Single<ResponseModel<Boolean>>

    /**
     * The four search methods post the same path with the same request model and differ only in
     * their declared response type. Retrofit decodes the reply into whichever type the called
     * method names, so the request must produce a body of that shape.
     */
    @POST("wordlists/search")
    fun searchWordlists(@Body wordListSearchRequestModel: WordListSearchRequestModel):
            Single<ResponseModel<List<WordListDetailModel>>>

    @POST("wordlists/search")
    fun searchAll(@Body wordListSearchRequestModel: WordListSearchRequestModel):
            Single<ResponseModel<WordListSearchResponseModel>>

    @POST("wordlists/search")
    fun searchAuthors(@Body wordListSearchRequestModel: WordListSearchRequestModel):
            Single<ResponseModel<List<AccountInfoModel>>>

    @POST("wordlists/search")
    fun searchTags(@Body wordListSearchRequestModel: WordListSearchRequestModel):
            Single<ResponseModel<List<TagListModel>>>

    /**
     * Returns a String payload, not a Boolean, even though only an id is sent.
     */
    @POST("wordlists/toggle-like")
    fun toggleWordListLike(@Body idModel: IdModel): Single<ResponseModel<String>>

    /**
     * Returns a list of WordListListModel, a different model from the WordListDetailModel the
     * other list calls return.
     */
    @POST("wordlists/show")
    fun showWordList(@Body wordListShowModel: WordListShowModel):
            Single<ResponseModel<List<WordListListModel>>>
}
