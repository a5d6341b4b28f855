/*
 * Offers three global navigation actions by delegating each one unchanged to
 * NavigationGraphDirections. The word-list search action defaults to pick mode off and start tab
 * 0. The private constructor leaves only the companion functions usable.
 */
package com.dornevan.lerni.ui.settings_profile_data

import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections

class ProfileDataFragmentDirections private constructor() {
    companion object {
        fun actionGlobalMenuFragment(): NavDirections = NavigationGraphDirections.actionGlobalMenuFragment()

        fun actionGlobalWordListSearchFragment(isModePickList: Boolean = false,
                                               startTab: Int = 0, startPhrase: String = ""): NavDirections =
            NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList,
                startTab, startPhrase)

        fun actionGlobalWelcomeFragment(): NavDirections = NavigationGraphDirections.actionGlobalWelcomeFragment()
    }
}
