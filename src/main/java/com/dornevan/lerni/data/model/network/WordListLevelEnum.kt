package com.dornevan.lerni.data.model.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.dornevan.lerni.R
import com.dornevan.lerni.ui.listadapters.BaseModel

/**
 * Difficulty of a word list, declared from easy to ninja: pickers compare the ordinal with the
 * list position. The constant names are the server values.
 *
 * @param textRes name of the level
 * @param color colour resource of the level (the same colours LevelDots uses)
 * @param position number of filled LevelDots, 1 to 4
 */
enum class WordListLevelEnum(
    @StringRes val textRes: Int,
    @ColorRes val color: Int,
    val position: Int
) : Parcelable, BaseModel {
    easy(R.string.level_easy, R.color.greenMedium, 1),
    medium(R.string.level_medium, R.color.yellowHard, 2),
    hard(R.string.level_hard, R.color.orangeHard, 3),
    ninja(R.string.level_ninja, R.color.violetMedium, 4);

    // The constant name, so valueOf(getId) gives the constant back (filters do this).
    override val getId: String
        get() = name

    override fun describeContents(): Int = 0

    // Only the constant name is written; CREATOR reads it back with valueOf.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<WordListLevelEnum> {
        override fun createFromParcel(parcel: Parcel): WordListLevelEnum =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<WordListLevelEnum?> = arrayOfNulls(size)
    }
}
