/*
 * Request model holding an id and two languages; Moshi reads and writes the languages under
 * snake_case JSON keys.
 */
package com.dornevan.lerni.data.model.network

import com.squareup.moshi.Json

data class WordListAuthorRequestModel(
    val id: String,

    @Json(name = "learning_language") val learningLanguage: LanguageEnum,
    @Json(name = "interface_language") val interfaceLanguage: LanguageEnum,

    val limit: Int? = null,
    val offset: Int? = null
)
