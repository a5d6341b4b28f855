/*
 * Loads an author's word lists page by page, plus the app language, and exposes both to the UI
 * through LiveData. Set authorId before calling getWordList. Each successful page replaces the
 * account info, appends its mapped lists to those already held, and publishes that page's size.
 * Failures from either request go to errorMLD from BaseViewModel, and each subscription is handed
 * to collect().
 */
package com.dornevan.lerni.ui.author_wordlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevan.lerni.data.manager.settings.SettingsManager
import com.dornevan.lerni.data.manager.wordlist.WordListManager
import com.dornevan.lerni.data.model.LanguageModel
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.WordListAuthorResponseModel
import com.dornevan.lerni.data.model.network.WordListListModel
import com.dornevan.lerni.ui.base.BaseViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class AuthorWordListViewModel @Inject constructor(
    private val wordListManager: WordListManager,
    private val settingsManager: SettingsManager
) : BaseViewModel() {

    /**
     * Starts as an empty list rather than null, so the first page merges into it instead of
     * reaching the throw in the merge below.
     */
    private val currentWordListMLD = MutableLiveData<List<WordListListModel>>(emptyList())
    val currentWordListLD: LiveData<List<WordListListModel>> get() = currentWordListMLD

    private val currentAccountMLD = MutableLiveData<AccountInfoModel>()
    val currentAccountLD: LiveData<AccountInfoModel> get() = currentAccountMLD

    private val languageMutableLiveData = MutableLiveData<LanguageModel.LanguageChoice>()
    val languageLiveData: LiveData<LanguageModel.LanguageChoice> = languageMutableLiveData

    private val wordlistCurrentFetchSizeMLD = MutableLiveData<Int>()
    val wordlistCurrentFetchSizeLD: LiveData<Int> get() = wordlistCurrentFetchSizeMLD

    var pickerMode: Boolean = false
    /**
     * Passed unchanged to getAuthorWordLists on every page request, so it must be set before the
     * first fetch.
     */
    var authorId: String = ""

    fun getWordList(offset: Int, limit: Int) {
        wordListManager.getAuthorWordLists(authorId, offset, limit)
            .subscribeBy(
                onError = { error -> errorMLD.value = error },
                onSuccess = { response: WordListAuthorResponseModel ->
                    currentAccountMLD.value = response.mapToAccountInfoModel()

                    val wordlistParsed = response.wordLists.map {
                        // Reads back the account posted just above, so every list in this page
                        // carries that same account.
                        it.mapToWordListListModel(
                            currentAccountLD.value ?: throw NullPointerException()
                        )
                    }
                    // Append the fetched page to a copy of the lists loaded so far
                    currentWordListMLD.value = currentWordListMLD.value.let {
                        val mergedLists =
                            it?.toMutableList()
                                ?: throw NullPointerException()

                        // With 20 lists already held and a page of 10, the new value holds 30
                        // lists and the fetch size becomes 10.
                        mergedLists.addAll(wordlistParsed)

                        mergedLists
                    }

                    wordlistCurrentFetchSizeMLD.value = wordlistParsed.size
                }
            ).collect()
    }

    /**
     * Posts the result to languageLiveData, and a failure shares errorMLD with the word-list
     * fetch.
     */
    fun getLanguageInfo() {
        settingsManager.getApplicationLanguage()
            .subscribeBy(
                onError = { errorMLD.value = it },
                onSuccess = { languageMutableLiveData.value = it }
            ).collect()
    }
}
