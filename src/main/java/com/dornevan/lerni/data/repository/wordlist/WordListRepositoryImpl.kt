/*
 * Wraps each word-list endpoint of WordListApi in a method that returns the same Single and turns
 * any upstream error into the value of mapToApiException, inherited from BaseNetworkRepository.
 * Requests pass straight through, apart from a few that wrap an id in IdModel and one save
 * overload that sends a multipart form. For that overload the save model is flattened into a
 * request map, with its tag list encoded as JSON by a Moshi adapter built from the companion's
 * parameterized type. No state is kept between calls besides the injected API and Moshi instance.
 */
package com.dornevan.lerni.data.repository.wordlist

import android.content.Context
import com.dornevan.lerni.data.api.WordListApi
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
import com.dornevan.lerni.data.repository.base.BaseNetworkRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.lang.reflect.Type
import javax.inject.Inject

class WordListRepositoryImpl @Inject constructor(private val wordListApi: WordListApi, private val moshi: Moshi, context: Context) :
    BaseNetworkRepository(moshi, context), WordListRepository {

    /**
     * onErrorResumeNext only swaps the failure, so a successful ResponseModel reaches subscribers
     * unchanged; the same shape repeats in each method below.
     */
    override fun getWordListList(wordListShowModel: WordListShowModel): Single<ResponseModel<List<WordListListModel>>> =
        wordListApi.showWordList(wordListShowModel).onErrorResumeNext { throwable ->
            Single.error(mapToApiException(throwable))
        }

    override fun getWordListDetail(id: String): Single<ResponseModel<WordListDetailModel>> =
        wordListApi.getWordList(id).onErrorResumeNext { throwable ->
            Single.error(mapToApiException(throwable))
        }

    override fun searchAll(searchRequestModel: WordListSearchRequestModel): Single<ResponseModel<WordListSearchResponseModel>> =
        wordListApi.searchAll(searchRequestModel).onErrorResumeNext { throwable ->
            Single.error(mapToApiException(throwable))
        }

    override fun searchWordLists(searchRequestModel: WordListSearchRequestModel): Single<ResponseModel<List<WordListDetailModel>>> =
        wordListApi.searchWordlists(searchRequestModel).onErrorResumeNext { throwable ->
            Single.error(mapToApiException(throwable))
        }

    override fun searchTags(searchRequestModel: WordListSearchRequestModel): Single<ResponseModel<List<TagListModel>>> =
        wordListApi.searchTags(searchRequestModel).onErrorResumeNext { throwable ->
            Single.error(mapToApiException(throwable))
        }

    override fun searchAuthors(searchRequestModel: WordListSearchRequestModel): Single<ResponseModel<List<AccountInfoModel>>> =
        wordListApi.searchAuthors(searchRequestModel).onErrorResumeNext { throwable ->
            Single.error(mapToApiException(throwable))
        }

    /**
     * The id travels as an IdModel body here and in toggleLike, while getWordListDetail,
     * deleteList and deleteImage hand the plain string to the API.
     */
    override fun cloneWordList(id: String): Single<ResponseModel<WordListDetailModel>> =
        wordListApi.cloneList(IdModel(id)).onErrorResumeNext { throwable ->
            Single.error(mapToApiException(throwable))
        }

    override fun deleteList(id: String): Single<ResponseModel<Boolean>> =
        wordListApi.deleteList(id).onErrorResumeNext { throwable ->
            Single.error(mapToApiException(throwable))
        }

    override fun deleteImage(id: String): Single<ResponseModel<Boolean>> =
        wordListApi.deleteImage(id).onErrorResumeNext { throwable ->
            Single.error(mapToApiException(throwable))
        }

    override fun toggleLike(id: String): Single<ResponseModel<String>> =
        wordListApi.toggleWordListLike(IdModel(id)).onErrorResumeNext { throwable ->
            Single.error(mapToApiException(throwable))
        }

    override fun save(wordListSaveModel: WordListSaveModel): Single<ResponseModel<WordListDetailModel>> =
        wordListApi.save(wordListSaveModel).onErrorResumeNext { throwable ->
            Single.error(mapToApiException(throwable))
        }

    /**
     * The request map and the image part are built as soon as save is called, before anyone
     * subscribes, so an exception thrown while building them leaves save directly and never passes
     * through mapToApiException. mapToRequestMap receives convertTagListToJson as a function
     * reference.
     */
    override fun save(wordListSaveModel: WordListSaveModel, image: File): Single<ResponseModel<WordListDetailModel>> =
        wordListApi.save(
            wordListSaveModel.mapToRequestMap(::convertTagListToJson),
            convertImageToMultipart(image)
        ).onErrorResumeNext { throwable ->
            Single.error(mapToApiException(throwable))
        }

    override fun getAuthorWordLists(wordListAuthorRequestModel: WordListAuthorRequestModel): Single<ResponseModel<WordListAuthorResponseModel>> =
        wordListApi.getAuthorWordLists(wordListAuthorRequestModel).onErrorResumeNext { throwable ->
            Single.error(mapToApiException(throwable))
        }

    /**
     * Moshi is asked for an adapter by the full List<TagListModel> type because the element type
     * is erased at runtime and List::class alone would not carry it; an empty list encodes as [].
     */
    private fun convertTagListToJson(tagList: List<TagListModel>): String = moshi.adapter<List<TagListModel>>(tagListModel).toJson(tagList)

    companion object {
        // Built once and shared by every instance, so each conversion reuses the same Type instead
        // of rebuilding it.
        val tagListModel: Type = Types.newParameterizedType(List::class.java, TagListModel::class.java)
    }
}
