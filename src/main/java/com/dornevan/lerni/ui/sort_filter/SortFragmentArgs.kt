/*
 * Carries the sort screen's two required arguments to and from a Bundle: the sort mode already
 * chosen and the tab index to report back. toBundle stores pickedSort as a Parcelable or a
 * Serializable under the key "pickedSort" and stores destTab as an int. fromBundle reads the same
 * keys and throws IllegalArgumentException when either key is missing or pickedSort is null.
 */
package com.dornevan.lerni.ui.sort_filter

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.dornevan.lerni.data.model.DictionariesTabStateModel.WordListSortMode

import java.io.Serializable

data class SortFragmentArgs(
  val pickedSort: WordListSortMode,
  val destTab: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first. WordListSortMode is an enum, since SortFragment calls its
    // values(), so without Parcelable it still passes the Serializable check, because every Kotlin
    // enum is Serializable.
    if (Parcelable::class.java.isAssignableFrom(WordListSortMode::class.java)) {
      result.putParcelable("pickedSort", this.pickedSort as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WordListSortMode::class.java)) {
      result.putSerializable("pickedSort", this.pickedSort as Serializable)
    } else {
      throw UnsupportedOperationException(WordListSortMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("destTab", this.destTab)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SortFragmentArgs {
      // Set so that the Parcelable or Serializable value is unpacked with this module's classes.
      bundle.classLoader = SortFragmentArgs::class.java.classLoader
      val __pickedSort : WordListSortMode?
      if (bundle.containsKey("pickedSort")) {
        if (Parcelable::class.java.isAssignableFrom(WordListSortMode::class.java) ||
            Serializable::class.java.isAssignableFrom(WordListSortMode::class.java)) {
          __pickedSort = bundle.get("pickedSort") as WordListSortMode?
        } else {
          throw UnsupportedOperationException(WordListSortMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__pickedSort == null) {
          throw IllegalArgumentException("Argument \"pickedSort\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pickedSort\" is missing and does not have an android:defaultValue")
      }
      val __destTab : Int
      // Presence is checked first because getInt returns 0 for a missing key, which would
      // otherwise pass silently as tab 0.
      if (bundle.containsKey("destTab")) {
        __destTab = bundle.getInt("destTab")
      } else {
        throw IllegalArgumentException("Required argument \"destTab\" is missing and does not have an android:defaultValue")
      }
      return SortFragmentArgs(__pickedSort, __destTab)
    }
  }
}
