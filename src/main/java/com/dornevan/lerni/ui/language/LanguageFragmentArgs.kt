/*
 * Carries the language screen's two required navigation arguments, mode and direction, to and from
 * an Android Bundle under the keys "mode" and "direction". toBundle writes each value as a
 * Parcelable or a Serializable, depending on what its declared type implements. fromBundle reads
 * the same keys back and turns a missing or null value into an IllegalArgumentException. The two
 * methods must use the same key names, or a round trip loses the arguments.
 */
package com.dornevan.lerni.ui.language

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class LanguageFragmentArgs(
    val mode: LanguageFragment.LanguageFragmentMode,
    val direction: LanguageFragment.LanguageFragmentDestDirection
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // The check looks at the declared class, not the runtime value, so every instance takes
        // the same branch; Parcelable wins if the type implements both.
        if (Parcelable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentMode::class.java)) {
            bundle.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentMode::class.java)) {
            bundle.putSerializable("mode", this.mode as Serializable)
        } else {
            throw UnsupportedOperationException(LanguageFragment.LanguageFragmentMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Direction follows the same Parcelable-first, then Serializable, else throw rule as mode.
        if (Parcelable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentDestDirection::class.java)) {
            bundle.putParcelable("direction", this.direction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentDestDirection::class.java)) {
            bundle.putSerializable("direction", this.direction as Serializable)
        } else {
            throw UnsupportedOperationException(LanguageFragment.LanguageFragmentDestDirection::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LanguageFragmentArgs {
            // Sets this class's loader on the bundle so that app classes stored in it can be
            // resolved when their values are read back.
            bundle.classLoader = LanguageFragmentArgs::class.java.classLoader
            var mode: LanguageFragment.LanguageFragmentMode
            if (bundle.containsKey("mode")) {
                // Repeats the type check from toBundle, so an unsupported type fails with
                // UnsupportedOperationException before any read is attempted.
                if (!Parcelable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentMode::class.java) &&
                        !Serializable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentMode::class.java)) {
                    throw UnsupportedOperationException(LanguageFragment.LanguageFragmentMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A stored null becomes an IllegalArgumentException through the Elvis branch,
                // while a value of some other type fails the cast with a ClassCastException
                // instead.
                mode = bundle.get("mode") as LanguageFragment.LanguageFragmentMode?
                        ?: throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
            } else {
                // No default exists for this argument, so an absent key is an error rather than a
                // fallback.
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }

            val direction: LanguageFragment.LanguageFragmentDestDirection
            if (bundle.containsKey("direction")) {
                if (!Parcelable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentDestDirection::class.java) &&
                        !Serializable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentDestDirection::class.java)) {
                    throw UnsupportedOperationException(LanguageFragment.LanguageFragmentDestDirection::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Read with the same null and cast rules as mode.
                direction = bundle.get("direction") as LanguageFragment.LanguageFragmentDestDirection?
                        ?: throw IllegalArgumentException("Argument \"direction\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"direction\" is missing and does not have an android:defaultValue")
            }

            // Only reached when both keys were present and held non-null values of the expected
            // types.
            return LanguageFragmentArgs(mode, direction)
        }
    }
}
