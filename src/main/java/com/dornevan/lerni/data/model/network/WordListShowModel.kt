/*
 * Describes which word lists to show (mine, liked or featured) for a learning and interface
 * language pair, with level filters and optional limit and offset values.
 */
package com.dornevan.lerni.data.model.network

import com.squareup.moshi.Json

data class WordListShowModel(
        val type: WordListShowType,
        @Json(name = "learning_language")
        val learningLanguage: LanguageEnum,
        @Json(name = "interface_language")
        val interfaceLanguage: LanguageEnum,
        val filters: WordListFilterModel,
        val limit: Int? = null,
        val offset: Int? = null) {

    enum class WordListShowType {
        mine,
        liked,
        featured
    }

    data class WordListFilterModel(
            val level: List<WordListLevelEnum>?
    )
}
