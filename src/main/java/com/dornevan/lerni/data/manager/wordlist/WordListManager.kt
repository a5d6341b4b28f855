/*
 * Declares the word list operations the data layer offers: listing by show type and levels,
 * searching, fetching details, saving, liking, cloning and deleting. Every method returns an
 * RxJava Single, so each call emits exactly one value or one error, and no work starts until it is
 * subscribed. The offset and limit parameters default to null, so callers can leave paging out.
 */
package com.dornevan.lerni.data.manager.wordlist

import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.LanguageEnum
import com.dornevan.lerni.data.model.network.TagListModel
import com.dornevan.lerni.data.model.network.WordListAuthorResponseModel
import com.dornevan.lerni.data.model.network.WordListDetailModel
import com.dornevan.lerni.data.model.network.WordListLevelEnum
import com.dornevan.lerni.data.model.network.WordListListModel
import com.dornevan.lerni.data.model.network.WordListSearchResponseModel
import com.dornevan.lerni.data.model.network.WordListShowModel
import io.reactivex.rxjava3.core.Single
import java.io.File

interface WordListManager {
    fun getWordListList(
        type: WordListShowModel.WordListShowType,
        levels: List<WordListLevelEnum>,
        offset: Int? = null,
        limit: Int? = null
    ): Single<List<WordListListModel>>

    /**
     * Unlike the three narrower searches below, searchAll takes no offset or limit and returns one
     * combined response model rather than a list.
     */
    fun searchAll(value: String): Single<WordListSearchResponseModel>
    fun searchWordLists(value: String, offset: Int? = null, limit: Int? = null): Single<List<WordListDetailModel>>
    fun searchTags(value: String, offset: Int? = null, limit: Int? = null): Single<List<TagListModel>>
    fun searchAuthors(value: String, offset: Int? = null, limit: Int? = null): Single<List<AccountInfoModel>>
    /**
     * Takes an author id and returns a dedicated author response model instead of a plain list.
     */
    fun getAuthorWordLists(id: String, offset: Int? = null, limit: Int? = null): Single<WordListAuthorResponseModel>

    fun getWordListDetail(id: String): Single<WordListDetailModel>

    /**
     * The parameters id, image and prevImage have no defaults, so they must be passed even when
     * they are null; tags is the only parameter that can be omitted.
     */
    fun save(
        id: String?,
        name: String,
        info: String,
        langOriginal: LanguageEnum,
        langTranslation: LanguageEnum,
        level: WordListLevelEnum,
        tags: List<TagListModel> = listOf(),
        image: File?,
        prevImage: String?
    ): Single<WordListDetailModel>

    fun toggleWordListLike(id: String): Single<Boolean>
    fun cloneWordList(id: String): Single<WordListDetailModel>
    fun deleteWordList(id: String): Single<Boolean>
}
