/*
 * Carries the word list id between screens by writing it to and reading it from a Bundle under the
 * key "id".
 */
package com.dornevan.lerni.ui.wordlist_detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class WordListDetailsFragmentArgs(
    val id: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WordListDetailsFragmentArgs {
            bundle.setClassLoader(WordListDetailsFragmentArgs::class.java.classLoader)
            // A missing key and a key holding null both throw IllegalArgumentException, so any
            // returned instance has a non-null id.
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return WordListDetailsFragmentArgs(__id)
        }
    }
}
