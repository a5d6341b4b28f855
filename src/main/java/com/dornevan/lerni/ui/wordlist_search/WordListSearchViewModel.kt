/*
 * Runs searches through wordListManager and publishes word lists, authors and tags as three
 * LiveData streams, each tagged with the phrase that produced it. searchAll fills all three
 * streams from one response. Each paged search fills one stream and sets the other two to empty
 * lists. A paged call with erase false appends to the stream's current list, so a call that has
 * already set that stream must come first, or the non-null assertion throws. Every subscription
 * goes to collect, and failures go to errorMLD.
 */
package com.dornevan.lerni.ui.wordlist_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dornevan.lerni.data.manager.wordlist.WordListManager
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.TagListModel
import com.dornevan.lerni.data.model.network.WordListDetailModel
import com.dornevan.lerni.ui.base.BaseWordListViewModel

import io.reactivex.rxjava3.kotlin.subscribeBy

import javax.inject.Inject

class WordListSearchViewModel @Inject constructor(wordListManager: WordListManager) :
    BaseWordListViewModel(wordListManager) {

    private val wordlistMLD = MutableLiveData<SearchResult<WordListDetailModel>>()
    val wordlistLD: LiveData<SearchResult<WordListDetailModel>> = wordlistMLD

    private val authorsMLD = MutableLiveData<SearchResult<AccountInfoModel>>()
    val authorsLD: LiveData<SearchResult<AccountInfoModel>> = authorsMLD

    private val tagsMLD = MutableLiveData<SearchResult<TagListModel>>()
    val tagsLD: LiveData<SearchResult<TagListModel>> = tagsMLD

    var currentTabPosition: Int = 0
    var currentSearchPhrase: String = ""
    /**
     * Set by the three paged searches only, to true when the page that arrives is empty, which
     * marks the end of paging. searchAll never changes it.
     */
    private val completeDownloadMLD = MutableLiveData<Boolean>()
    val completeDownloadLD: LiveData<Boolean> = completeDownloadMLD
    var pickerMode: Boolean = false

    /**
     * Every tag name gets a "#" prefix before it is published, so a tag "kotlin" is shown as
     * "#kotlin". Word lists and authors pass through unchanged.
     */
    fun searchAll(value: String) {
        collect(wordListManager.searchAll(value).subscribeBy(
            onError = { errorMLD.value = it },
            onSuccess = {
                wordlistMLD.value = SearchResult(
                    dataList = it.wordlists,
                    searchPhrase = value
                )
                authorsMLD.value = SearchResult(
                    dataList = it.authors,
                    searchPhrase = value
                )
                tagsMLD.value = SearchResult(
                    dataList = it.tags.map { tagListModel ->
                        tagListModel.copy(tag = "#" + tagListModel.tag)
                    },
                    searchPhrase = value
                )
            }
        ))
    }

    fun searchWordList(
        value: String, offset: Int, limit: Int,
        erase: Boolean = true
    ) {

        // On success the authors and tags streams are set to empty lists. This keeps only the
        // word-list category filled after a paged word-list search.
        collect(wordListManager.searchWordLists(
            value, offset, limit
        ).subscribeBy(
            onError = { errorMLD.value = it },
            onSuccess = { wordListModelsList ->
                completeDownloadMLD.value = wordListModelsList.isEmpty()

                // A page is appended only when it continues right after the loaded items
                val newWordList = if (erase) {
                    wordListModelsList
                } else {
                    // The list is copied before it is changed, so the published SearchResult is
                    // never modified in place. A null value here throws a NullPointerException.
                    wordlistMLD.value!!.dataList.toMutableList().apply {
                        // With 20 items loaded and offset 20, a page of 20 is appended to give 40.
                        // With offset 0 or 40 the page is dropped. The unchanged list is still
                        // published with the new phrase, and completeDownload still reflects the
                        // page.
                        if (wordlistMLD.value!!.dataList.size == offset) addAll(
                            wordListModelsList
                        )
                    }
                }
                wordlistMLD.value = SearchResult(
                    dataList = newWordList,
                    searchPhrase = value
                )
                authorsMLD.value = SearchResult(
                    dataList = emptyList(),
                    searchPhrase = value
                )
                tagsMLD.value = SearchResult(
                    dataList = emptyList(),
                    searchPhrase = value
                )
            }
        ))
    }

    fun searchTags(
        value: String, offset: Int, limit: Int,
        erase: Boolean = true
    ) {

        // This follows the word-list search, but the tags stream is the one that is paged. The
        // word-list and authors streams are set to empty lists.
        collect(wordListManager.searchTags(
            value, offset, limit
        ).subscribeBy(
            onError = { errorMLD.value = it },
            onSuccess = { tagListModelsList ->
                completeDownloadMLD.value = tagListModelsList.isEmpty()
                val newTagList = tagListModelsList.map { tag ->
                    tag.copy(tag = "#" + tag.tag)
                }.let {
                    // The "#" prefix goes only on the new page, before the merge, so tags already
                    // in the list are not prefixed twice.
                    if (erase) {
                        it
                    } else {
                        tagsMLD.value!!.dataList.toMutableList().apply {
                            // Same offset check as for word lists. A page whose offset does not
                            // equal the current tag count is discarded.
                            if (tagsMLD.value!!.dataList.size == offset) addAll(it)
                        }
                    }
                }
                tagsMLD.value = SearchResult(
                    dataList = newTagList,
                    searchPhrase = value
                )
                authorsMLD.value = SearchResult(
                    dataList = emptyList(),
                    searchPhrase = value
                )
                wordlistMLD.value = SearchResult(
                    dataList = emptyList(),
                    searchPhrase = value
                )
            }
        ))
    }

    fun searchAuthors(
        value: String, offset: Int, limit: Int,
        erase: Boolean = true
    ) {

        // Pages authors the same way, with no change to the items. The tags and word-list streams
        // are set to empty lists.
        collect(wordListManager.searchAuthors(
            value, offset, limit
        ).subscribeBy(
            onError = { errorMLD.value = it },
            onSuccess = { accountInfoModelList ->
                completeDownloadMLD.value = accountInfoModelList.isEmpty()
                val newAuthorList = if (erase) {
                    accountInfoModelList
                } else {
                    // Requires authorsMLD to hold a value already. The page is appended only when
                    // offset equals the current author count.
                    authorsMLD.value!!.dataList.toMutableList().apply {
                        if (authorsMLD.value!!.dataList.size == offset) addAll(
                            accountInfoModelList
                        )
                    }
                }
                authorsMLD.value = SearchResult(
                    dataList = newAuthorList,
                    searchPhrase = value
                )
                tagsMLD.value = SearchResult(
                    dataList = emptyList(),
                    searchPhrase = value
                )
                wordlistMLD.value = SearchResult(
                    dataList = emptyList(),
                    searchPhrase = value
                )
            }
        ))
    }

    /**
     * Pairs a result list with the phrase that produced it. Being a data class, two results with
     * equal lists and the same phrase compare as equal.
     */
    data class SearchResult<T>(
        val dataList: List<T>,
        val searchPhrase: String
    )
}
