/*
 * Holds the two arguments of the filters screen, the levels already picked and a destination tab,
 * and moves them into and out of a Bundle.
 */
package com.dornevan.lerni.ui.sort_filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevan.lerni.data.model.network.WordListLevelEnum

data class FiltersFragmentArgs(
  public val pickedFilters: Array<WordListLevelEnum>,
  public val destTab: Int
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The array is stored as Parcelables, so fromBundle has to cast each element back to
    // WordListLevelEnum.
    result.putParcelableArray("pickedFilters", this.pickedFilters)
    result.putInt("destTab", this.destTab)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FiltersFragmentArgs {
      // Setting the class loader lets the Bundle rebuild WordListLevelEnum instances after it has
      // been parcelled.
      bundle.setClassLoader(FiltersFragmentArgs::class.java.classLoader)
      val __pickedFilters : Array<WordListLevelEnum>?
      if (bundle.containsKey("pickedFilters")) {
        val __pickedFilters_array : Array<out Parcelable>? =
            bundle.getParcelableArray("pickedFilters")
        if (__pickedFilters_array != null) {
          // Copies element by element because the stored array is typed Array<out Parcelable>. An
          // element that is not a level fails the cast with ClassCastException.
          __pickedFilters = Array<WordListLevelEnum>(__pickedFilters_array.size) {
                __pickedFilters_array[it] as WordListLevelEnum }
        } else {
          __pickedFilters = null
        }
        if (__pickedFilters == null) {
          throw IllegalArgumentException("Argument \"pickedFilters\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pickedFilters\" is missing and does not have an android:defaultValue")
      }
      val __destTab : Int
      // Neither argument has a default, so a missing key throws IllegalArgumentException instead
      // of silently giving tab zero.
      if (bundle.containsKey("destTab")) {
        __destTab = bundle.getInt("destTab")
      } else {
        throw IllegalArgumentException("Required argument \"destTab\" is missing and does not have an android:defaultValue")
      }
      return FiltersFragmentArgs(__pickedFilters, __destTab)
    }
  }
}
