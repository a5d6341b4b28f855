/*
 * Holds an author profile read from JSON through Moshi and turns it into app models. @Json names
 * map snake_case keys to camelCase properties. The outer mapper yields the author's
 * AccountInfoModel. Each nested word list then needs that model passed in to build its
 * WordListListModel, so the author is mapped first.
 */
package com.dornevan.lerni.data.model.network

import com.squareup.moshi.Json

/**
 * Built without them, firstName and lastName are null and wordLists is an empty list; every other
 * field must be supplied.
 */
data class WordListAuthorResponseModel(
    val id: String,
    val login: String,
    val email: String,
    val type: AccountInfoModel.AccountType,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "created_date") val createdDate: Long,
    val avatar: String,
    val nick: String,
    val status: String,
    @Json(name = "share_url") val shareUrl: String,
    @Json(name = "wordlists") val wordLists: List<AuthorWordListsModel> = emptyList()
) {
    /**
     * Copies every profile field one to one but leaves out wordLists, so the author model carries
     * no lists.
     */
    fun mapToAccountInfoModel() = AccountInfoModel(
        id = id,
        login = login,
        email = email,
        type = type,
        firstName = firstName,
        lastName = lastName,
        createdDate = createdDate,
        avatar = avatar,
        nick = nick,
        status = status,
        shareUrl = shareUrl
    )

    data class AuthorWordListsModel(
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
        @Json(name = "share_url") val shareUrl: String
    ) {
        // The list entries have no author of their own, so the caller supplies one; passing the
        // same model to every entry gives all of them one shared instance.
        fun mapToWordListListModel(accountInfoModel: AccountInfoModel) = WordListListModel(
            id = id,
            name = name,
            info = info,
            createdAt = createdAt,
            color = color,
            image = image,
            imageWidth = imageWidth,
            imageHeight = imageHeight,
            parentWordListId = parentWordListId,
            langOriginal = langOriginal,
            langTranslation = langTranslation,
            level = level,
            liked = liked,
            wordsCount = wordsCount,
            wordsKnown = wordsKnown,
            author = accountInfoModel,
            shareUrl = shareUrl
        )
    }
}
