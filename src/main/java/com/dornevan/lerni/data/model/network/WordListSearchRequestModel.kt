/*
 * Request body for a word-list search with paging and optional narrowing by result type.
 */
package com.dornevan.lerni.data.model.network

import com.squareup.moshi.Json

data class WordListSearchRequestModel(
    val value: String,
    @Json(name = "learning_language") val learningLanguage: LanguageEnum,
    @Json(name = "interface_language") val interfaceLanguage: LanguageEnum,
    val type: SearchType? = null,
    val limit: Int? = null,
    val offset: Int? = null
){
    /**
     * Lowercase constants, since the enum name itself is what gets sent.
     */
    enum class SearchType {
        wordlists,
        tags,
        authors
    }
}
