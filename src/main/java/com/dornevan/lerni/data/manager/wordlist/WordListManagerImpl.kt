/*
 * Loads word lists, search results and list details, and clones, deletes, likes and saves lists
 * through WordListRepository. Requests that need languages first read the interface and learning
 * language from SharedPrefRepository and build a request model from them. Each response is
 * unwrapped to its data field. List, detail, clone and word-list search results are then paired
 * with the current account from AccountRepository to set their owned flag. Every public method
 * subscribes on the IO scheduler and delivers on the main thread, so callers get results on the UI
 * thread.
 */
package com.dornevan.lerni.data.manager.wordlist

import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.LanguageEnum
import com.dornevan.lerni.data.model.network.TagListModel
import com.dornevan.lerni.data.model.network.WordListAuthorRequestModel
import com.dornevan.lerni.data.model.network.WordListAuthorResponseModel
import com.dornevan.lerni.data.model.network.WordListDetailModel
import com.dornevan.lerni.data.model.network.WordListLevelEnum
import com.dornevan.lerni.data.model.network.WordListListModel
import com.dornevan.lerni.data.model.network.WordListSaveModel
import com.dornevan.lerni.data.model.network.WordListSearchRequestModel
import com.dornevan.lerni.data.model.network.WordListSearchResponseModel
import com.dornevan.lerni.data.model.network.WordListShowModel
import com.dornevan.lerni.data.repository.account.AccountRepository
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepository
import com.dornevan.lerni.data.repository.wordlist.WordListRepository
import com.dornevan.lerni.utils.extensions.observeOnMainThread
import com.dornevan.lerni.utils.extensions.subscribeOnIo

import io.reactivex.rxjava3.core.Single

import java.io.File

import javax.inject.Inject

class WordListManagerImpl @Inject constructor(private val wordListRepository: WordListRepository,
                                              private val accountRepository: AccountRepository,
                                              private val sharedPrefRepository: SharedPrefRepository
) : WordListManager {

    /**
     * Reads the application language and then the learning language one after the other. It emits
     * them as a Pair whose first value is the interface language and whose second is the learning
     * language. Callers pass it.second as the learning language and it.first as the interface
     * language.
     */
    private fun getAppAndLearnLang() =
        sharedPrefRepository.getApplicationLanguage().flatMap({ sharedPrefRepository.getLearningLanguage() },
            { appLng, learnLng -> Pair(appLng.langEnum, learnLng.langEnum) })

    override fun getWordListList(type: WordListShowModel.WordListShowType,
                                 levels: List<WordListLevelEnum>,
                                 offset: Int?,
                                 limit: Int?): Single<List<WordListListModel>> {
        // An empty levels list becomes a null level filter rather than an empty one. For example,
        // listOf() sends level = null, while listOf(A) sends [A].
        return getAppAndLearnLang()
            .flatMap { wordListRepository.getWordListList(WordListShowModel(type, it.second, it.first, WordListShowModel.WordListFilterModel(level = if (levels.isEmpty()) null else levels), limit, offset)) }
            .map { it.data }
            .flatMap { list ->
                accountRepository.getAccountInfo().map { accountInfoRest ->
                    list.forEach {
                        // The owned flag is set in place on each returned item by comparing the
                        // list author's id with the signed-in account id. Account info is fetched
                        // once, after the list arrives, and an error from it fails the whole
                        // Single.
                        it.owned = it.author.id == accountInfoRest.data.id
                    }
                    list
                }
            }
            .subscribeOnIo()
            .observeOnMainThread()
    }

    /**
     * Marks ownership the same way as getWordListList, but for a single model.
     */
    override fun getWordListDetail(id: String): Single<WordListDetailModel> {
        return wordListRepository.getWordListDetail(id)
            .map { it.data }
            .flatMap { model ->
                accountRepository.getAccountInfo().map { accountInfoRest ->
                    model.owned = accountInfoRest.data.id == model.author.id
                    model
                }
            }
            .subscribeOnIo()
            .observeOnMainThread()
    }

    /**
     * The limit is fixed at 3 and no type is set. Ownership is marked only on the wordlists inside
     * the response; its other contents come back unchanged.
     */
    override fun searchAll(value: String): Single<WordListSearchResponseModel> {
        return getAppAndLearnLang()
            .flatMap { wordListRepository.searchAll(WordListSearchRequestModel(value = value, learningLanguage = it.second, interfaceLanguage = it.first, limit = 3)) }
            .map { it.data }
            // Owned lists are marked as in searchWordLists
            .flatMap { found -> accountRepository.getAccountInfo().map { me -> found.also { f -> f.wordlists.forEach { it.owned = it.author.id == me.data.id } } } }
            .subscribeOnIo()
            .observeOnMainThread()
    }

    /**
     * Sends SearchType.wordlists with the caller's paging values, which may be null.
     */
    override fun searchWordLists(value: String, offset: Int?, limit: Int?): Single<List<WordListDetailModel>> {
        return getAppAndLearnLang()
            .flatMap { wordListRepository.searchWordLists(WordListSearchRequestModel(value = value, learningLanguage = it.second, interfaceLanguage = it.first, type = WordListSearchRequestModel.SearchType.wordlists, limit = limit, offset = offset)) }
            .map { it.data }
            // Owned lists are marked as in getWordListList, so their rows offer the like
            .flatMap { list -> accountRepository.getAccountInfo().map { me -> list.onEach { it.owned = it.author.id == me.data.id } } }
            .subscribeOnIo()
            .observeOnMainThread()
    }

    /**
     * Tag results are returned as received, with no ownership step and no account call.
     */
    override fun searchTags(value: String, offset: Int?, limit: Int?): Single<List<TagListModel>> {
        return getAppAndLearnLang()
            .flatMap { wordListRepository.searchTags(WordListSearchRequestModel(value = value, learningLanguage = it.second, interfaceLanguage = it.first, type = WordListSearchRequestModel.SearchType.tags, limit = limit, offset = offset)) }
            .map { it.data }
            .subscribeOnIo()
            .observeOnMainThread()
    }

    /**
     * Author results are returned as received, with no ownership step and no account call.
     */
    override fun searchAuthors(value: String, offset: Int?, limit: Int?): Single<List<AccountInfoModel>> {
        return getAppAndLearnLang()
            .flatMap { wordListRepository.searchAuthors(WordListSearchRequestModel(value = value, learningLanguage = it.second, interfaceLanguage = it.first, type = WordListSearchRequestModel.SearchType.authors, limit = limit, offset = offset)) }
            .map { it.data }
            .subscribeOnIo()
            .observeOnMainThread()
    }

    /**
     * The response model is passed through unchanged, and nothing in it is marked as owned here.
     */
    override fun getAuthorWordLists(id: String, offset: Int?, limit: Int?): Single<WordListAuthorResponseModel> {
        return getAppAndLearnLang()
            .flatMap { wordListRepository.getAuthorWordLists(WordListAuthorRequestModel(id = id, learningLanguage = it.second, interfaceLanguage = it.first, limit = limit, offset = offset)) }
            .map { it.data }
            .subscribeOnIo()
            .observeOnMainThread()
    }

    /**
     * The clone is compared with the current account like a detail. Its owned value therefore
     * depends on the author id the clone response reports.
     */
    override fun cloneWordList(id: String): Single<WordListDetailModel> {
        return wordListRepository.cloneWordList(id)
            .map { it.data }
            .flatMap { model ->
                accountRepository.getAccountInfo().map { accountInfoRest ->
                    model.owned = accountInfoRest.data.id == model.author.id
                    model
                }
            }
            .subscribeOnIo()
            .observeOnMainThread()
    }

    /**
     * The Boolean comes straight from the response data; no account lookup is made.
     */
    override fun deleteWordList(id: String): Single<Boolean> {
        return wordListRepository.deleteList(id)
            .map { it.data }
            .subscribeOnIo()
            .observeOnMainThread()
    }

    /**
     * The result is true only when the response data equals LIKE_ADDED_STR. Any other string,
     * including LIKE_REMOVED_STR, maps to false.
     */
    override fun toggleWordListLike(id: String): Single<Boolean> {
        return wordListRepository.toggleLike(id)
            .map { it.data == LIKE_ADDED_STR }
            .subscribeOnIo()
            .observeOnMainThread()
    }

    override fun save(id: String?,
                      name: String,
                      info: String,
                      langOriginal: LanguageEnum,
                      langTranslation: LanguageEnum,
                      level: WordListLevelEnum,
                      tags: List<TagListModel>,
                      image: File?,
                      prevImage: String?): Single<WordListDetailModel> {
        // Neither image argument is part of the save model; they only decide which repository
        // calls run.
        val model = WordListSaveModel(
            id = id,
            name = name,
            info = info,
            langOriginal = langOriginal,
            langTranslation = langTranslation,
            level = level,
            tags = tags
        )
        // An existing list lost its image: delete it after saving, keeping the save response
        val deleteImage = image == null && prevImage != null && id != null
        // There are three paths. A new image file is sent with the save. A removed image on an
        // existing list means a save and then a delete. Otherwise there is a plain save. For
        // example, id = "x", image = null and prevImage set gives save, then deleteImage("x"). The
        // same inputs with id = null give only a plain save.
        return (if (image != null) {
            wordListRepository.save(model, image)
        } else if (deleteImage) {
            // id cannot be null here because deleteImage requires it. The delete runs only after
            // the save succeeds, and if the delete fails the Single fails even though the save was
            // stored.
            wordListRepository.save(model)
                .flatMap({ wordListRepository.deleteImage(id!!) }, { saveResponse, _ -> saveResponse })
        } else {
            wordListRepository.save(model)
        })
            .map { it.data }
            .subscribeOnIo()
            .observeOnMainThread()
    }

    companion object {
        /**
         * toggleWordListLike compares the response data against this exact string, case included.
         */
        const val LIKE_ADDED_STR = "LikeAdded"
        const val LIKE_REMOVED_STR = "LikeRemoved"
    }
}
