/*
 * Describes an account that Moshi can read from JSON with snake_case keys and that Android can
 * pass through a Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order, because a Parcel stores values by position, not by name. The getId override exposes
 * id through the BaseModel interface.
 */
package com.dornevan.lerni.data.model.network

import android.os.Parcel
import android.os.Parcelable
import com.dornevan.lerni.ui.listadapters.BaseModel
import com.squareup.moshi.Json

data class AccountInfoModel(
    val id: String,
    val login: String,
    val email: String,
    val type: AccountType,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "created_date") val createdDate: Long,
    val avatar: String,
    val nick: String,
    val status: String,
    @Json(name = "share_url") val shareUrl: String
) : BaseModel, Parcelable {

    /**
     * Set once from id at construction, so it always equals id.
     */
    override val getId: String = id

    enum class AccountType { member, admin, teacher }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(login)
        parcel.writeString(email)
        // The enum is written by name and rebuilt with enumValueOf, which throws on a name it
        // doesn't know.
        parcel.writeString(type.name)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeLong(createdDate)
        parcel.writeString(avatar)
        parcel.writeString(nick)
        parcel.writeString(status)
        parcel.writeString(shareUrl)
    }

    class Creator : Parcelable.Creator<AccountInfoModel> {
        /**
         * Reads in write order; the !! calls throw if a non-null field reads back null, while
         * firstName and lastName may stay null.
         */
        override fun createFromParcel(parcel: Parcel) = AccountInfoModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            enumValueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<AccountInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoModel> = Creator()
    }
}
