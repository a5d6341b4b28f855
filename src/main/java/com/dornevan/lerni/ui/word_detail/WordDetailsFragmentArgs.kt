/*
 * Carries the four navigation arguments of the word detail screen and converts them to and from an
 * Android Bundle under fixed string keys. toBundle writes the word as Parcelable or Serializable,
 * depending on which interface WordModel implements, and then writes the wordlist id and the two
 * flags. fromBundle reads the same keys back. It throws IllegalArgumentException when word,
 * wordlist_id or owned is absent, or when word or the id is null. editReceiver is the only
 * optional argument and defaults to true both in the constructor and when read.
 */
package com.dornevan.lerni.ui.word_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevan.lerni.data.model.network.WordModel
import java.io.Serializable

data class WordDetailsFragmentArgs(
  val word: WordModel,
  val wordlistId: String,
  val owned: Boolean,
  val editReceiver: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The interface check runs on the WordModel class, not on the instance, so every word takes
    // the same branch, with Parcelable tried before Serializable.
    if (Parcelable::class.java.isAssignableFrom(WordModel::class.java)) {
      result.putParcelable("word", this.word as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WordModel::class.java)) {
      result.putSerializable("word", this.word as Serializable)
    } else {
      throw UnsupportedOperationException(WordModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("wordlist_id", this.wordlistId)
    result.putBoolean("owned", this.owned)
    result.putBoolean("edit_receiver", this.editReceiver)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WordDetailsFragmentArgs {
      // Setting the class loader lets the bundle unmarshal WordModel using this app's classes.
      bundle.setClassLoader(WordDetailsFragmentArgs::class.java.classLoader)
      val __word : WordModel?
      if (bundle.containsKey("word")) {
        if (Parcelable::class.java.isAssignableFrom(WordModel::class.java) ||
            Serializable::class.java.isAssignableFrom(WordModel::class.java)) {
          // get returns the stored value however it was written, and the nullable cast lets a
          // stored null reach the explicit check below.
          __word = bundle.get("word") as WordModel?
        } else {
          throw UnsupportedOperationException(WordModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__word == null) {
          throw IllegalArgumentException("Argument \"word\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"word\" is missing and does not have an android:defaultValue")
      }
      val __wordlistId : String?
      if (bundle.containsKey("wordlist_id")) {
        __wordlistId = bundle.getString("wordlist_id")
        if (__wordlistId == null) {
          throw IllegalArgumentException("Argument \"wordlist_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"wordlist_id\" is missing and does not have an android:defaultValue")
      }
      val __owned : Boolean
      if (bundle.containsKey("owned")) {
        // owned has no default, so a missing key throws instead of quietly becoming getBoolean's
        // false.
        __owned = bundle.getBoolean("owned")
      } else {
        throw IllegalArgumentException("Required argument \"owned\" is missing and does not have an android:defaultValue")
      }
      val __editReceiver : Boolean
      if (bundle.containsKey("edit_receiver")) {
        __editReceiver = bundle.getBoolean("edit_receiver")
      } else {
        // Matches the constructor default, so a bundle without edit_receiver yields true.
        __editReceiver = true
      }
      return WordDetailsFragmentArgs(__word, __wordlistId, __owned, __editReceiver)
    }
  }
}
