/*
 * Gives the info edit screen its global navigation actions. Each call forwards unchanged to
 * NavigationGraphDirections, and the private constructor leaves only the companion functions to
 * call.
 */
package com.dornevan.lerni.ui.info_edit

import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections

class InfoEditFragmentDirections private constructor() {
    companion object {
        fun actionGlobalMenuFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalMenuFragment()

        /**
         * The defaults select normal, non-pick mode, tab 0 and an empty search phrase.
         */
        fun actionGlobalWordListSearchFragment(
            isModePickList: Boolean = false,
            startTab: Int = 0,
            startPhrase: String = ""
        ): NavDirections =
        NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList, startTab,
                startPhrase)

        fun actionGlobalWelcomeFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalWelcomeFragment()
    }
}
