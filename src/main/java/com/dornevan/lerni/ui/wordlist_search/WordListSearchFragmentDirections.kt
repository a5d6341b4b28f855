/*
 * Builds NavDirections for leaving the word-list search screen. Each private data class pairs one
 * navigation action id with a Bundle of that destination's arguments. The companion's functions
 * are the only way to obtain these objects, and they return them as plain NavDirections. The
 * global actions are passed on to NavigationGraphDirections unchanged. The navigation controller
 * reads getActionId and getArguments, so the bundle keys must match the ones the destination
 * reads.
 */
package com.dornevan.lerni.ui.wordlist_search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R

/**
 * The private constructor prevents instances, so callers only use the companion functions.
 */
class WordListSearchFragmentDirections private constructor() {
    /**
     * Because this is a data class, two directions with the same id compare equal.
     */
    private data class ActionWordListSearchFragmentToWordListDetailFragment(val id: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_wordListSearchFragment_to_wordListDetailFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("id", this.id)
            return result
        }
    }

    private data class ActionWordListSearchFragmentToAuthorWordListFragment(val id: String, val
            isModePickList: Boolean = false) : NavDirections {
        override fun getActionId(): Int = R.id.action_wordListSearchFragment_to_authorWordListFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("id", this.id)
            // The flag is always written, even when it is false, so the destination never needs
            // its own default.
            result.putBoolean("isModePickList", this.isModePickList)
            return result
        }
    }

    companion object {
        fun actionWordListSearchFragmentToWordListDetailFragment(id: String): NavDirections =
                ActionWordListSearchFragmentToWordListDetailFragment(id)

        fun actionWordListSearchFragmentToAuthorWordListFragment(id: String,
                isModePickList: Boolean = false): NavDirections =
                ActionWordListSearchFragmentToAuthorWordListFragment(id, isModePickList)

        fun actionGlobalMenuFragment(): NavDirections =
                NavigationGraphDirections.actionGlobalMenuFragment()

        /**
         * Any argument the caller omits keeps its default. For example, passing only startPhrase
         * "cat" yields isModePickList false, startTab 0 and startPhrase "cat".
         */
        fun actionGlobalWordListSearchFragment(isModePickList: Boolean = false, startTab: Int = 0,
                startPhrase: String = ""): NavDirections =
                NavigationGraphDirections.actionGlobalWordListSearchFragment(
                isModePickList, startTab, startPhrase)

        fun actionGlobalWelcomeFragment(): NavDirections =
                NavigationGraphDirections.actionGlobalWelcomeFragment()
    }
}
