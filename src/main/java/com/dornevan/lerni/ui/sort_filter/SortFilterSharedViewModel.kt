/*
 * Holds the sort and filter choices that the sort and filter screens hand back to the screen that
 * opened them. SortFragment writes selectedSort and selectedTab before it navigates up, and a
 * reader sees null until a choice has been stored.
 */
package com.dornevan.lerni.ui.sort_filter

import android.os.Parcel
import android.os.Parcelable

import com.dornevan.lerni.data.model.DictionariesTabStateModel
import com.dornevan.lerni.data.model.network.WordListLevelEnum
import com.dornevan.lerni.ui.base.BaseViewModel

import javax.inject.Inject

class SortFilterSharedViewModel @Inject constructor() : BaseViewModel() {

    var selectedSort: DictionariesTabStateModel.WordListSortMode? = null
    var selectedTab: Int? = null

    /**
     * Stays null until some screen assigns a filter list.
     */
    var selectedFilters: List<WordListLevelEnum>? = null

    /**
     * Parcelable so that a mode can travel in a Bundle. It is written as its constant name and
     * rebuilt with valueOf, so renaming a constant makes an earlier saved name fail to restore.
     */
    enum class SortFilterFragmentMode : Parcelable {
        sort,
        filter;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.name)
        }

        companion object CREATOR : Parcelable.Creator<SortFilterFragmentMode> {
            override fun createFromParcel(parcel: Parcel): SortFilterFragmentMode {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SortFilterFragmentMode?> {
                return arrayOfNulls(size)
            }
        }

    }
}
