/*
 * Builds the navigation directions for the graph's three global actions. The menu and welcome
 * actions carry no arguments. The word-list search action packs its three values into a Bundle
 * under fixed keys, and the destination must read them by those same names.
 */
package com.dornevan.lerni

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationGraphDirections private constructor() {
    private data class ActionGlobalWordListSearchFragment(
        val isModePickList: Boolean = false,
		val startTab: Int = 0,
		val startPhrase: String = ""
    ) : NavDirections {
        /**
         * The key names mix styles ("isModePickList" against "start_tab" and "start_phrase"), so
         * any rename here has to match the reading side exactly.
         */
        override fun getArguments() = Bundle().apply {
            putBoolean("isModePickList", this@ActionGlobalWordListSearchFragment.isModePickList)
            putInt("start_tab", this@ActionGlobalWordListSearchFragment.startTab)
            putString("start_phrase", this@ActionGlobalWordListSearchFragment.startPhrase)
        }
        override fun getActionId() = R.id.action_global_wordListSearchFragment
    }

    companion object {
        fun actionGlobalMenuFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_menuFragment)

        /**
         * Calling with no arguments gives a search that is not in pick-list mode, on tab 0, with
         * an empty phrase.
         */
        fun actionGlobalWordListSearchFragment(isModePickList: Boolean = false, startTab: Int = 0, startPhrase: String = ""): NavDirections = ActionGlobalWordListSearchFragment(isModePickList, startTab, startPhrase)

        fun actionGlobalWelcomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_welcomeFragment)
    }
}
