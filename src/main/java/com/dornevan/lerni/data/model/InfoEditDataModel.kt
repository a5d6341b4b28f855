/*
 * Parcelable payload for editing one string value with its Validator, plus a request code that
 * InfoEditResponse carries alongside the edited result.
 */
package com.dornevan.lerni.data.model

import android.os.Parcelable
import com.dornevan.lerni.utils.Validator
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InfoEditDataModel(
    val validator: Validator,
    val value: String,
    val requestCode: InfoEditRequestCode
) : Parcelable {
    /**
     * Identified by both a string code and a number; as a data class, it compares equal on both.
     */
    @Parcelize
    data class InfoEditRequestCode(
      val code: String,
      val num: Int) : Parcelable

    @Parcelize
    data class InfoEditResponse(
        val requestCode: InfoEditRequestCode,
        val response: String
    ) : Parcelable
}
