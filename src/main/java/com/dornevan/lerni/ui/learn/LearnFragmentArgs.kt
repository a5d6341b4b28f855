/*
 * Carries the learn screen's single required argument through a Bundle under the key
 * "wordListDetail". toBundle checks at runtime which interface WordListDetailModel implements and
 * stores the value with putParcelable or putSerializable, checking Parcelable first. fromBundle
 * reads the value back and rejects a missing key or a null value. The key string must be the same
 * in both methods.
 */
package com.dornevan.lerni.ui.learn

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevan.lerni.data.model.network.WordListDetailModel
import java.io.Serializable

data class LearnFragmentArgs(

    val wordListDetail: WordListDetailModel

) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the class, not the instance, so the branch is fixed for the type; if the
        // model implements both interfaces, Parcelable is used.
        if (Parcelable::class.java.isAssignableFrom(WordListDetailModel::class.java)) {
            result.putParcelable("wordListDetail", this.wordListDetail as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WordListDetailModel::class.java)) {
            result.putSerializable("wordListDetail", this.wordListDetail as Serializable)
        } else {
            // Reached only when the model is neither Parcelable nor Serializable, so no bundle is
            // returned.
            throw UnsupportedOperationException(WordListDetailModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LearnFragmentArgs {
            // Sets the loader so the Bundle can find the model's class when it unparcels the
            // value.
            bundle.classLoader = LearnFragmentArgs::class.java.classLoader
            val __wordListDetail : WordListDetailModel?
            if (bundle.containsKey("wordListDetail")) {
                if (Parcelable::class.java.isAssignableFrom(WordListDetailModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(WordListDetailModel::class.java)) {
                    // bundle.get reads either storage form; the nullable cast yields null for a
                    // stored null.
                    __wordListDetail =
                            bundle.get("wordListDetail") as WordListDetailModel?
                } else {
                    throw UnsupportedOperationException(WordListDetailModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but null is rejected separately from a missing key, and
                // each case has its own IllegalArgumentException message.
                if (__wordListDetail == null) {
                    throw IllegalArgumentException("Argument \"wordListDetail\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wordListDetail\" is missing and does not have an android:defaultValue")
            }
            return LearnFragmentArgs(__wordListDetail)
        }
    }
}
