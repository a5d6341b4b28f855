/*
 * Groups search results into matching authors, word lists and tags.
 */
package com.dornevan.lerni.data.model.network

data class WordListSearchResponseModel (
    val authors: List<AccountInfoModel>,
    val wordlists: List<WordListDetailModel>,
    val tags: List<TagListModel>,
    )
