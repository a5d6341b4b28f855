/*
 * Holds the arguments of the word-edit screen and converts them to and from a Bundle. toBundle
 * writes the keys "word" and "wordlist_id", and fromBundle reads them back. On reading, "word"
 * defaults to null, while "wordlist_id" must be present and non-null.
 */
package com.dornevan.lerni.ui.word_edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevan.lerni.data.model.network.WordModel
import java.io.Serializable

public data class WordEditFragmentArgs(
  public val word: WordModel? = null,
  public val wordlistId: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable. If WordModel implements neither, "word" is left
    // out of the Bundle.
    if (Parcelable::class.java.isAssignableFrom(WordModel::class.java)) {
      result.putParcelable("word", this.word as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(WordModel::class.java)) {
      result.putSerializable("word", this.word as Serializable?)
    }
    result.putString("wordlist_id", this.wordlistId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WordEditFragmentArgs {
      // The class loader is set before any read so that the Bundle can restore a parceled
      // WordModel using this app's classes.
      bundle.setClassLoader(WordEditFragmentArgs::class.java.getClassLoader())
      val __word : WordModel?
      if (bundle.containsKey("word")) {
        // An absent "word" key yields null. A present key is cast back to WordModel, and a type
        // with neither interface throws instead of returning a value.
        if (Parcelable::class.java.isAssignableFrom(WordModel::class.java) ||
            Serializable::class.java.isAssignableFrom(WordModel::class.java)) {
          __word = bundle.get("word") as WordModel?
        } else {
          throw UnsupportedOperationException(WordModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __word = null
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
      return WordEditFragmentArgs(__word, __wordlistId)
    }
  }
}
