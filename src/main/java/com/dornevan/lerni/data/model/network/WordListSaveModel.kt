/*
 * Holds the fields needed to create or update a word list and turns them into named request-body
 * parts for an upload. The caller supplies the converter that serialises the tags, so this model
 * needs no JSON library itself.
 */
package com.dornevan.lerni.data.model.network

import com.dornevan.lerni.utils.extensions.mapToRequestBody
import com.squareup.moshi.Json
import okhttp3.RequestBody

data class WordListSaveModel(
    val id: String? = null,
    val name: String,
    val info: String,
    @Json(name = "lang_original") val langOriginal: LanguageEnum,
    @Json(name = "lang_translation") val langTranslation: LanguageEnum,
    val level: WordListLevelEnum,
    val tags: List<TagListModel> = emptyList()
) {
    /**
     * Enums are sent by their constant names; tags always go through the converter, so an empty
     * list is still sent as the "tags" part.
     */
    fun mapToRequestMap(
        tagToJsonConverter: (List<TagListModel>) -> String
    ): HashMap<String, RequestBody> = hashMapOf(
        "name" to name.mapToRequestBody(),
        "info" to info.mapToRequestBody(),
        "lang_original" to langOriginal.name.mapToRequestBody(),
        "lang_translation" to langTranslation.name.mapToRequestBody(),
        "level" to level.name.mapToRequestBody(),
        "tags" to tags.let { tagToJsonConverter(it) }.mapToRequestBody()
    ).apply {
        // The "id" part is added only when id is set, so a save without an id has just the six
        // other parts.
        id?.also {
            put("id", id.mapToRequestBody())
        }
    }
}
