/*
 * Parcelable payload that pairs an enum kind, level or lang, with a selected position and a
 * request code.
 */
package com.dornevan.lerni.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InfoRecyclerDataModel(
    val enumType: InfoRecyclerEnumTypes,
    val selectedEnumPosition: Int,
    val requestCode: InfoEditDataModel.InfoEditRequestCode
) : Parcelable {
    @Parcelize
    enum class InfoRecyclerEnumTypes: Parcelable {
        level, lang
    }
}
