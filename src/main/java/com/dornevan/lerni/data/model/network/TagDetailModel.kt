/*
 * Parcelable tag with an id and text that serves as a list item keyed by its id.
 */
package com.dornevan.lerni.data.model.network

import android.os.Parcelable

import com.dornevan.lerni.ui.listadapters.BaseModel

import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TagDetailModel(val id: String, val tag: String) : Parcelable, BaseModel {

    /**
     * Left out of the parcel and set again from id on construction.
     */
    @IgnoredOnParcel
    override val getId: String = id

    /**
     * Drops the id, so the result is keyed by tag text.
     */
    fun mapToTagListModel(): TagListModel {
        return TagListModel(tag)
    }
}
