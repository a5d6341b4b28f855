/*
 * Converts the word-list search screen's three navigation arguments between a Bundle and a typed
 * value. toBundle writes each field under a fixed key, and fromBundle reads the same keys back,
 * using a default for any key that is missing. Both methods must agree on the key strings. Note
 * that "isModePickList" is camel case while the other two keys are snake case.
 */
package com.dornevan.lerni.ui.wordlist_search

import android.os.Bundle
import androidx.navigation.NavArgs

data class WordListSearchFragmentArgs(
    val isModePickList: Boolean=false,
    val startTab: Int=0,
    val startPhrase: String=""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isModePickList", this.isModePickList)
        result.putInt("start_tab", this.startTab)
        result.putString("start_phrase", this.startPhrase)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WordListSearchFragmentArgs {
            // The class loader is set before any read so that the bundle's contents are unparceled
            // with this class's loader.
            bundle.classLoader = WordListSearchFragmentArgs::class.java.classLoader
            val __isModePickList : Boolean
            if (bundle.containsKey("isModePickList")) {
                __isModePickList = bundle.getBoolean("isModePickList")
            } else {
                __isModePickList = false
            }
            val __startTab : Int
            if (bundle.containsKey("start_tab")) {
                __startTab = bundle.getInt("start_tab")
            } else {
                __startTab = 0
            }
            // A key that is present but holds null is rejected here. Only an absent key falls back
            // to the empty string.
            val __startPhrase : String?
            if (bundle.containsKey("start_phrase")) {
                __startPhrase = bundle.getString("start_phrase")
                if (__startPhrase == null) {
                    throw IllegalArgumentException("Argument \"start_phrase\" is marked as non-null but was passed a null value.")
                }
            } else {
                __startPhrase = ""
            }
            return WordListSearchFragmentArgs(__isModePickList, __startTab, __startPhrase)
        }
    }
}
