/*
 * Builds the NavDirections used to leave the author word-lists screen: one local action to the
 * word-list detail screen that carries a list id, plus global actions passed straight through to
 * NavigationGraphDirections. The private constructor leaves the companion functions as the only
 * entry point.
 */
package com.dornevan.lerni.ui.author_wordlist

import android.os.Bundle

import androidx.navigation.NavDirections

import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R

class AuthorWordListsFragmentDirections private constructor() {
    /**
     * Private, so callers only ever see it as NavDirections; its argument bundle holds just the id
     * under "id".
     */
    private data class ActionAuthorWordListFragmentToWordListDetailFragment(
        val id: String
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("id", this.id)
            return result
        }

        override fun getActionId(): Int =
            R.id.action_authorWordListFragment_to_wordListDetailFragment
    }

    companion object {
        fun actionAuthorWordListFragmentToWordListDetailFragment(id: String): NavDirections =
            ActionAuthorWordListFragmentToWordListDetailFragment(id)

        fun actionGlobalMenuFragment(): NavDirections = NavigationGraphDirections.actionGlobalMenuFragment()

        /**
         * Defaults of false, 0 and "" are forwarded unchanged to the global action.
         */
        fun actionGlobalWordListSearchFragment(isModePickList: Boolean = false, startTab: Int = 0,
                startPhrase: String = ""): NavDirections =
                NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList, startTab,
                startPhrase)

        fun actionGlobalWelcomeFragment(): NavDirections =
                NavigationGraphDirections.actionGlobalWelcomeFragment()
    }
}
