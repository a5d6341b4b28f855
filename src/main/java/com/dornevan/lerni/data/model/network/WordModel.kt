/*
 * Holds a word entry with its translation, optional media and grammar fields, example sentences
 * and a known flag. Moshi maps the JSON keys part_of_speech and is_plural onto two of these
 * fields, and the class can be passed between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in exactly the same order: nine strings, the
 * nullable plural flag as a presence int and then a value int, an example count followed by each
 * example's own parcel form, and finally known as an int. The nested WordExampleModel follows the
 * same pattern for its three strings.
 */
package com.dornevan.lerni.data.model.network

import android.os.Parcel
import android.os.Parcelable

import com.dornevan.lerni.ui.listadapters.BaseModel
import com.squareup.moshi.Json

data class WordModel(
    val id: String,
    val word: String,
    val translation: String,
    val sound: String? = null,
    val picture: String? = null,
    val prefix: String? = null,
    val definition: String? = null,
    @Json(name = "part_of_speech")
    val partOfSpeech: String? = null,
    val gender: String? = null,
    @Json(name = "is_plural")
    val isPlural: Boolean? = null,
    val examples: List<WordExampleModel> = emptyList(),
    val known: Boolean
) :
    BaseModel, Parcelable {

    /**
     * Set once at construction from id, so it reports the same value as id.
     */
    override val getId: String = id

    data class WordExampleModel(
        val id: String? = null,
        val sentence: String,
        val translation: String
    ) :
        BaseModel, Parcelable {

        // examples without an id fall back to "-1"
        override val getId: String = id ?: "-1"

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(sentence)
            parcel.writeString(translation)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WordExampleModel> {
            /**
             * Reads the three strings in the order writeToParcel wrote them, and a null sentence
             * or translation throws here.
             */
            override fun createFromParcel(parcel: Parcel): WordExampleModel {
                return WordExampleModel(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<WordExampleModel?> {
                return arrayOfNulls(size)
            }
        }
    }

// region Parcelable

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(word)
        parcel.writeString(translation)
        parcel.writeString(sound)
        parcel.writeString(picture)
        parcel.writeString(prefix)
        parcel.writeString(definition)
        parcel.writeString(partOfSpeech)
        parcel.writeString(gender)
        // A leading 1 marks a present value, so true is written as 1,1, false as 1,0 and null as a
        // single 0.
        if (isPlural != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isPlural) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // The count tells createFromParcel how many examples to read back.
        parcel.writeInt(examples.size)
        examples.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(if (known) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WordModel> {
        override fun createFromParcel(parcel: Parcel): WordModel {
            return WordModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { presenceFlag: Int -> if (presenceFlag != 0) parcel.readInt() != 0 else null },
                arrayListOf<WordExampleModel>().apply {
                    // Reads exactly the number of examples written by writeToParcel, so with a
                    // count of zero the list stays empty.
                    repeat(parcel.readInt()) {
                        this.add(WordExampleModel.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WordModel?> {
            return arrayOfNulls(size)
        }
    }

// endregion
}
