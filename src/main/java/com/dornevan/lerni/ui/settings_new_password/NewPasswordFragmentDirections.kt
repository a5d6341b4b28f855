/*
 * Navigation actions reachable from the password screen, each delegating to the app-wide
 * NavigationGraphDirections. The private constructor leaves the companion functions as the only
 * entry point.
 */
package com.dornevan.lerni.ui.settings_new_password

import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections

class NewPasswordFragmentDirections private constructor() {
  companion object {
    fun actionGlobalMenuFragment(): NavDirections = NavigationGraphDirections.actionGlobalMenuFragment()
    /**
     * Defaults give the word list in non-pick mode on tab 0 with no start phrase.
     */
    fun actionGlobalWordListSearchFragment(isModePickList: Boolean = false, startTab: Int = 0, startPhrase: String = ""
    ): NavDirections = NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList, startTab, startPhrase)
    fun actionGlobalWelcomeFragment(): NavDirections = NavigationGraphDirections.actionGlobalWelcomeFragment()
  }
}
