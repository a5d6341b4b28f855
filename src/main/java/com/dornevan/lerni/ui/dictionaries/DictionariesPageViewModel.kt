/*
 * Backs the dictionaries page: each fetch method subscribes to a manager call through collect and
 * sends its result to one LiveData, or any error to errorMLD. Word lists are paged into tabState,
 * which also holds the filters and the sort mode. getWordList replaces or appends a page and then
 * calls setWordListList, which publishes a sorted copy. setFilters, setSort and setResetTabState
 * only change tabState, so the view sees the change only after getWordList runs again, usually
 * with erase set to true.
 */
package com.dornevan.lerni.ui.dictionaries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dornevan.lerni.data.manager.account.AccountManager
import com.dornevan.lerni.data.manager.settings.SettingsManager
import com.dornevan.lerni.data.manager.wordlist.WordListManager
import com.dornevan.lerni.data.model.DictionariesTabStateModel
import com.dornevan.lerni.data.model.DictionariesTabStateModel.WordListSortMode
import com.dornevan.lerni.data.model.LanguageModel
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.LanguageEnum
import com.dornevan.lerni.data.model.network.WordListLevelEnum
import com.dornevan.lerni.data.model.network.WordListListModel
import com.dornevan.lerni.data.model.network.WordListShowModel
import com.dornevan.lerni.ui.base.BaseWordListViewModel
import com.dornevan.lerni.utils.Consts

import io.reactivex.rxjava3.kotlin.subscribeBy

import javax.inject.Inject

class DictionariesPageViewModel @Inject constructor(
    private val settingsManager: SettingsManager,
    private val accountManager: AccountManager,
    wordListManager: WordListManager
) : BaseWordListViewModel(wordListManager) {

    private val immersionShowMLD = MutableLiveData<Boolean>()
    val immersionShowLD: LiveData<Boolean> = immersionShowMLD

    private val accountMLD = MutableLiveData<AccountInfoModel>()
    val accountLD: LiveData<AccountInfoModel> = accountMLD

    private val learnLanguageMLD =
        MutableLiveData<Pair<LanguageModel.LanguageChoice, LanguageModel.LanguageChoice>>()
    val learnLanguageLD: LiveData<Pair<LanguageModel.LanguageChoice, LanguageModel.LanguageChoice>> =
        learnLanguageMLD

    private val showWordListMLD = MutableLiveData<List<WordListListModel>>(emptyList())
    val showWordListLD: LiveData<List<WordListListModel>> = showWordListMLD

    var position = 0
    /**
     * Every change in this class assigns a new instance, built with copy or the constructor, and
     * never edits the current one in place.
     */
    var tabState: DictionariesTabStateModel = DictionariesTabStateModel()


    /**
     * Set to the size of each fetched page before the merged list is published, so observers learn
     * how many items the last request returned.
     */
    private val wordlistCurrentFetchSizeMLD = MutableLiveData<Int>()
    val wordlistCurrentFetchSizeLD: LiveData<Int> = wordlistCurrentFetchSizeMLD

    fun getImmersionShow() {
        collect(
            settingsManager.getImmersionTutorialEnabled()
                .subscribeBy(
                    onError = { errorMLD.value = it },
                    onSuccess = { immersionShowMLD.value = it }
                )
        )
    }

    /**
     * Only ever writes false, which turns the tutorial flag off; nothing needs to happen on
     * completion.
     */
    fun setImmersionShow() {
        collect(
            settingsManager.setImmersionTutorialEnabled(false)
                .subscribeBy(
                    onError = { errorMLD.value = it },
                    onComplete = { }
                )
        )
    }

    fun getAccountInfo() {
        collect(
            accountManager.getAccountInfo()
                .subscribeBy(
                    onError = { errorMLD.value = it },
                    onSuccess = { accountMLD.value = it }
                )
        )
    }

    fun getLearningLanguagesInfo() {
        collect(
            settingsManager.getLanguages()
                .subscribeBy(
                    onError = { errorMLD.value = it },
                    onSuccess = { learnLanguageMLD.value = it }
                )
        )
    }

    /**
     * Each side of the comparator maps a list to one Long key, negated for the descending modes,
     * so a plain ascending compareTo gives the wanted order. For example, progressDesc with
     * wordsKnown 3 and 7 compares -3 with -7, which puts 7 first. sortedWith is stable, so ties
     * keep their fetch order.
     */
    fun setWordListList() {
        showWordListMLD.value =
            tabState.wordLists.sortedWith { a, b ->
                when (tabState.sort) {
                    WordListSortMode.dateDesc -> -a.createdAt
                    WordListSortMode.progressAsc -> a.wordsKnown.toLong()
                    WordListSortMode.progressDesc -> -a.wordsKnown.toLong()
                    WordListSortMode.wordCountDesc -> -a.wordsCount.toLong()
                    WordListSortMode.wordCountAsc -> a.wordsCount.toLong()
                }
                    .compareTo(
                        when (tabState.sort) {
                            WordListSortMode.dateDesc -> -b.createdAt
                            WordListSortMode.progressAsc -> b.wordsKnown.toLong()
                            WordListSortMode.progressDesc -> -b.wordsKnown.toLong()
                            WordListSortMode.wordCountDesc -> -b.wordsCount.toLong()
                            WordListSortMode.wordCountAsc -> b.wordsCount.toLong()
                        }
                    )
            }
    }

    fun setResetTabState(learnLanguage: LanguageEnum, appLanguage: LanguageEnum) {
        // Loaded word lists are dropped; filters and sort are kept
        tabState = DictionariesTabStateModel(
            filters = tabState.filters,
            interfaceLanguage = appLanguage,
            learnLanguage = learnLanguage,
            sort = tabState.sort
        )
    }

    /**
     * With erase, the request starts at 0 and its result replaces the loaded lists. Otherwise it
     * starts at the number already loaded and the result is appended to a copy. For example, with
     * 20 loaded and a page size of 20, it requests the range 20 to 40.
     */
    fun getWordList(erase: Boolean, type: WordListShowModel.WordListShowType) {
        val paginationStartInt = if (erase) 0 else tabState.wordLists.size
        collect(
            wordListManager.getWordListList(
                type,
                tabState.filters, paginationStartInt, paginationStartInt + Consts.PAGINATION_LIST_SIZE
            )
                .subscribeBy(
                    onError = { errorMLD.value = it },
                    onSuccess = {
                        wordlistCurrentFetchSizeMLD.value = it.size
                        tabState = tabState.copy(
                            wordLists = if (erase) it else tabState.wordLists.toMutableList()
                                .apply { addAll(it) })
                        setWordListList()
                    }
                )
        )
    }

    /**
     * Lists already loaded were fetched with the old filters and stay until getWordList runs
     * again.
     */
    fun setFilters(filters: List<WordListLevelEnum>) {
        tabState = tabState.copy(filters = filters)
    }

    /**
     * The shown list keeps its old order until setWordListList or getWordList runs.
     */
    fun setSort(sort: DictionariesTabStateModel.WordListSortMode) {
        tabState = tabState.copy(sort = sort)
    }
}
