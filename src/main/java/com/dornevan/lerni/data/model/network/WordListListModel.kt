/*
 * Describes one word list as it is read from the network, with its author, language pair, level
 * and progress counts, for use as an item in list adapters. Fields whose JSON keys differ from the
 * Kotlin names carry @Json mappings.
 */
package com.dornevan.lerni.data.model.network

import com.dornevan.lerni.ui.listadapters.BaseModel
import com.squareup.moshi.Json

data class WordListListModel(
    val id: String,
    val name: String,
    val info: String? = null,
    @Json(name = "created_at") val createdAt: Long,
    val color: String,
    val image: String? = null,
    @Json(name = "image_width") val imageWidth: Int? = null,
    @Json(name = "image_height") val imageHeight: Int? = null,
    @Json(name = "parent_wordlist_id") val parentWordListId: String? = null,
    val langOriginal: LanguageEnum? = null,
    val langTranslation: LanguageEnum? = null,
    val level: WordListLevelEnum,
    val liked: Boolean,
    @Json(name = "words_count") val wordsCount: Int,
    @Json(name = "words_known") val wordsKnown: Int,
    val author: AccountInfoModel,
    @Json(name = "share_url") val shareUrl: String
) : BaseModel {
    /**
     * The adapter identity is the server id, copied once at construction.
     */
    override val getId: String = id
    /**
     * Declared in the body, so it is not part of equals, hashCode, copy or toString; it starts
     * false and must be set after the model is built.
     */
    var owned: Boolean = false
}
