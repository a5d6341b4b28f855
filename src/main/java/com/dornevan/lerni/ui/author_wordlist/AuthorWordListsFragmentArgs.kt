/*
 * Holds the navigation arguments for the author word-lists screen and converts them to and from a
 * Bundle under the keys "id" and "isModePickList", so toBundle and fromBundle must keep using the
 * same keys.
 */
package com.dornevan.lerni.ui.author_wordlist

import android.os.Bundle

import androidx.navigation.NavArgs

data class AuthorWordListsFragmentArgs(
    val id: String,
    val isModePickList: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        result.putBoolean("isModePickList", this.isModePickList)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthorWordListsFragmentArgs {
            bundle.classLoader = AuthorWordListsFragmentArgs::class.java.classLoader
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __isModePickList: Boolean
            if (bundle.containsKey("isModePickList")) {
                __isModePickList = bundle.getBoolean("isModePickList")
            } else {
                __isModePickList = false
            }
            return AuthorWordListsFragmentArgs(__id!!, __isModePickList)
        }
    }
}
