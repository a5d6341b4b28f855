/*
 * Carries the full detail of one word list as received from the network, with its words, tags and
 * author, and lets it be parcelled between Android components. Moshi fills it from JSON, while
 * writeToParcel and CREATOR move it through a Parcel. Those two must keep the same field order and
 * the same presence flags, or every later read goes out of step. mapToWordListListModel reduces
 * the detail to the summary list model.
 */
package com.dornevan.lerni.data.model.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

/**
 * The Json annotations map the snake_case keys in the JSON onto these camelCase properties. owned
 * is the only mutable field, and it is parcelled last.
 */
data class WordListDetailModel(
        val id: String,
        val name: String,
        val info: String? = null,
        @Json(name = "created_at") val createdAt: Long,
        val color: String,
        @Json(name = "share_url") val shareUrl: String,
        val image: String? = null,
        @Json(name = "image_width") val imageWidth: Int? = null,
        @Json(name = "image_height") val imageHeight: Int? = null,
        @Json(name = "parent_wordlist_id") val parentWordListId: String? = null,
        val langOriginal: LanguageEnum? = null,
        val langTranslation: LanguageEnum? = null,
        val level: WordListLevelEnum,
        val author: AccountInfoModel,
        val liked: Boolean,
        val words: List<WordModel> = emptyList(),
        val tags: List<TagDetailModel> = emptyList(),
        var owned: Boolean = false): Parcelable {
    /**
     * The arguments are positional. Five words with two known passes 5 and 2 as the counts. owned is
     * not a constructor parameter there, so it is copied afterwards.
     */
    fun mapToWordListListModel(): WordListListModel {
        return WordListListModel(id, name, info, createdAt, color, image,
                imageWidth, imageHeight, parentWordListId, langOriginal,
                langTranslation, level, liked, words.size, words.filter { it.known }.size, author, shareUrl).also { it.owned = owned }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WordListDetailModel> = object : Parcelable.Creator<WordListDetailModel>{
            // Reads fields in exactly the order writeToParcel writes them. A nullable Int or enum
            // is preceded by an int flag, and its value is read only when that flag is non-zero.
            // Enums come back through valueOf of their stored name, so renaming a constant makes
            // older parcels throw.
            override fun createFromParcel(parcel: Parcel): WordListDetailModel {
                return WordListDetailModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString(),
                        if (parcel.readInt() != 0) LanguageEnum.valueOf(parcel.readString()!!) else null,
                        if (parcel.readInt() != 0) LanguageEnum.valueOf(parcel.readString()!!) else null,
                        WordListLevelEnum.valueOf(parcel.readString()!!),
                        AccountInfoModel.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        mutableListOf<WordModel>().apply {
                            (0 until parcel.readInt())
                                    .forEach { _ -> add(WordModel.CREATOR.createFromParcel(parcel)) }
                        },
                        mutableListOf<TagDetailModel>().apply {
                            (0 until parcel.readInt())
                                    .forEach { _ -> add(TagDetailModel(parcel.readString()!!, parcel.readString()!!)) }
                        },
                        parcel.readInt() != 0)
            }

            // Part of the Parcelable contract: it returns an array of nulls for the framework to
            // fill.
            override fun newArray(size: Int): Array<WordListDetailModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(info)
        parcel.writeLong(createdAt)
        parcel.writeString(color)
        parcel.writeString(shareUrl)
        parcel.writeString(image)
        // Writes a presence flag before the value. A width of 320 writes 1 and then 320, while
        // null writes only 0.
        if (imageWidth != null) {
            parcel.writeInt(1)
            parcel.writeInt(imageWidth)
        }
        else {
            parcel.writeInt(0)
        }
        if (imageHeight != null) {
            parcel.writeInt(1)
            parcel.writeInt(imageHeight)
        }
        else {
            parcel.writeInt(0)
        }
        parcel.writeString(parentWordListId)
        if (langOriginal != null) {
            parcel.writeInt(1)
            parcel.writeString(langOriginal.name)
        }
        else {
            parcel.writeInt(0)
        }
        if (langTranslation != null) {
            parcel.writeInt(1)
            parcel.writeString(langTranslation.name)
        }
        else {
            parcel.writeInt(0)
        }
        parcel.writeString(level.name)
        // author has no presence flag because it is non-null. The reader decodes it inline with
        // AccountInfoModel.CREATOR.
        author.writeToParcel(parcel, 0)
        parcel.writeInt(if (liked) 1 else 0)
        // The size is written first so the reader knows how many records follow.
        parcel.writeInt(words.size)
        words.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(tags.size)
        tags.forEach { it.writeToParcel(parcel, 0) }
        // owned is written last to match the last constructor argument in createFromParcel.
        parcel.writeInt(if (owned) 1 else 0)
    }
}
