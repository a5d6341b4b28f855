/*
 * Holds the fields for editing a word and turns them into a map of RequestBody values keyed by
 * field name. The caller passes in the function that turns the examples into a JSON string.
 */
package com.dornevan.lerni.data.model.network

import com.dornevan.lerni.data.model.network.WordModel.WordExampleModel
import com.dornevan.lerni.utils.extensions.mapToRequestBody
import com.squareup.moshi.Json

import okhttp3.RequestBody

data class WordEditModel(
    @Json(name = "wordlist")
    val wordListId: String,
    val id: String? = null,
    val word: String,
    val translation: String,
    val examples: List<WordExampleModel> = emptyList(),
    val sort: Int? = null
) {
    // "id" is only sent when present; examples are sent as a JSON string
    fun mapToRequestMap(examplesToJsonConverter: (List<WordExampleModel>) -> String): HashMap<String, RequestBody> {
        // Spreading an empty array leaves the "id" key out, so the map has four entries when id is
        // null and five otherwise. The sort field is never added to the map.
        return hashMapOf(
            "wordlist" to wordListId.mapToRequestBody(),
            *if (id != null) arrayOf("id" to id.mapToRequestBody()) else emptyArray(),
            "word" to word.mapToRequestBody(),
            "translation" to translation.mapToRequestBody(),
            "examples" to examplesToJsonConverter(examples).mapToRequestBody()
        )
    }
}
