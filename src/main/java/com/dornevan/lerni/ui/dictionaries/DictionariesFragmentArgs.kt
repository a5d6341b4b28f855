/*
 * Carries the picker-mode flag between a navigation Bundle and a typed object, using the same key
 * in both directions, with a missing key read as false to match the constructor default.
 */
package com.dornevan.lerni.ui.dictionaries

import android.os.Bundle
import androidx.navigation.NavArgs

data class DictionariesFragmentArgs(
    val isModePickList: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // This key must match the one fromBundle reads.
        result.putBoolean("isModePickList", this.isModePickList)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DictionariesFragmentArgs {
            bundle.classLoader = DictionariesFragmentArgs::class.java.classLoader
            val __isModePickList : Boolean
            if (bundle.containsKey("isModePickList")) {
                __isModePickList = bundle.getBoolean("isModePickList")
            } else {
                __isModePickList = false
            }
            return DictionariesFragmentArgs(__isModePickList)
        }
    }
}
