/*
 * Holds the single wordlist id argument of the add-word screen and converts it to and from a
 * Bundle under the "wordlist_id" key; fromBundle throws IllegalArgumentException when the key is
 * absent or maps to null.
 */
package com.dornevan.lerni.ui.word_edit

import android.os.Bundle
import androidx.navigation.NavArgs

data class WordAddFragmentArgs(
  val wordlistId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("wordlist_id", this.wordlistId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WordAddFragmentArgs {
      bundle.setClassLoader(WordAddFragmentArgs::class.java.classLoader)
      val __wordlistId : String?
      if (bundle.containsKey("wordlist_id")) {
        // getString returns null both for a stored null and for a non-string value, so either case
        // fails the check below.
        __wordlistId = bundle.getString("wordlist_id")
        if (__wordlistId == null) {
          throw IllegalArgumentException("Argument \"wordlist_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"wordlist_id\" is missing and does not have an android:defaultValue")
      }
      return WordAddFragmentArgs(__wordlistId)
    }
  }
}
