/*
 * Moves the info edit screen's arguments between a Bundle and typed fields. toBundle writes each
 * field under a string key and fromBundle reads them back, so the key strings in the two methods
 * must match. title is required, while the other two fields may be absent and then come back as
 * null. The recycler model is stored as Parcelable or Serializable, chosen at run time by which
 * interface its class implements.
 */
package com.dornevan.lerni.ui.info_edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevan.lerni.data.model.InfoEditDataModel
import com.dornevan.lerni.data.model.InfoRecyclerDataModel
import java.io.Serializable

data class InfoEditFragmentArgs(
    val inputData: Array<InfoEditDataModel>? = null,
    val title: String,
    val inputRecycerData: InfoRecyclerDataModel? = null
): NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null array still writes the key; fromBundle then finds the key, gets null back and
        // keeps the field null.
        result.putParcelableArray("inputData", this.inputData)
        result.putString("title", this.title)
        // If the class implements neither interface, nothing is written, and fromBundle later sees
        // no key and returns null for this field.
        if (Parcelable::class.java.isAssignableFrom(InfoRecyclerDataModel::class.java)) {
            result.putParcelable("inputRecycerData", this.inputRecycerData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InfoRecyclerDataModel::class.java)) {
            result.putSerializable("inputRecycerData", this.inputRecycerData as Serializable?)
        }
        return result
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoEditFragmentArgs {
            // The app's class loader is needed to unmarshal the app's own Parcelable classes held
            // in the bundle.
            bundle.classLoader = InfoEditFragmentArgs::class.java.classLoader
            val __inputData : Array<InfoEditDataModel>?
            if (bundle.containsKey("inputData")) {
                // getParcelableArray returns plain Parcelables, so each element is cast and
                // rebuilt into a typed array; an element of another type throws
                // ClassCastException.
                __inputData = bundle.getParcelableArray("inputData")?.map { it as InfoEditDataModel }?.toTypedArray()
            } else {
                __inputData  = null
            }
            // A missing key and a null value are both rejected, so the returned title is never
            // null.
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            __title  = bundle.getString("title")
            if (__title  == null) {
                throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            }
            val __inputRecycerData : InfoRecyclerDataModel?
            if (bundle.containsKey("inputRecycerData")) {
                if (Parcelable::class.java.isAssignableFrom(InfoRecyclerDataModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(InfoRecyclerDataModel::class.java)) {
                    // bundle.get returns whichever form toBundle stored, so one cast covers both
                    // branches.
                    __inputRecycerData  = bundle.get("inputRecycerData") as InfoRecyclerDataModel?
                } else {
                    throw UnsupportedOperationException(InfoRecyclerDataModel::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __inputRecycerData  = null
            }
            return InfoEditFragmentArgs(__inputData, __title, __inputRecycerData)
        }
    }
}
