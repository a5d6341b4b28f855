/*
 * Declares the word list operations: searching, saving with or without an image, deleting a list
 * or its image, toggling a like, cloning, listing, fetching by author and fetching one list's
 * detail. Each call returns an RxJava Single wrapping a ResponseModel, so a caller gets one result
 * or one error.
 */
package com.dornevan.lerni.data.repository.wordlist

import com.dornevan.lerni.data.model.network.AccountInfoModel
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
import java.io.File

interface WordListRepository {

    /**
     * All four search methods take the same WordListSearchRequestModel and differ only in what
     * they return: lists, a combined result, authors or tags.
     */
    fun searchWordLists(searchRequestModel: WordListSearchRequestModel): Single<ResponseModel<List<WordListDetailModel>>>

    fun save(wordListSaveModel: WordListSaveModel): Single<ResponseModel<WordListDetailModel>>

    fun save(wordListSaveModel: WordListSaveModel, image: File): Single<ResponseModel<WordListDetailModel>>

    fun deleteList(id: String): Single<ResponseModel<Boolean>>

    fun deleteImage(id: String): Single<ResponseModel<Boolean>>

    /**
     * This returns a String payload, unlike the delete calls, which return a Boolean.
     */
    fun toggleLike(id: String): Single<ResponseModel<String>>

    /**
     * This returns the same WordListDetailModel type that both saves and getWordListDetail return.
     */
    fun cloneWordList(id: String): Single<ResponseModel<WordListDetailModel>>

    fun getWordListList(wordListShowModel: WordListShowModel): Single<ResponseModel<List<WordListListModel>>>

    fun getAuthorWordLists(wordListAuthorRequestModel: WordListAuthorRequestModel): Single<ResponseModel<WordListAuthorResponseModel>>

    fun getWordListDetail(id: String): Single<ResponseModel<WordListDetailModel>>

    fun searchAll(searchRequestModel: WordListSearchRequestModel): Single<ResponseModel<WordListSearchResponseModel>>

    fun searchAuthors(searchRequestModel: WordListSearchRequestModel): Single<ResponseModel<List<AccountInfoModel>>>

    fun searchTags(searchRequestModel: WordListSearchRequestModel): Single<ResponseModel<List<TagListModel>>>
}
