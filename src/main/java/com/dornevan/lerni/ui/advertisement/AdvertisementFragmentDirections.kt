/*
 * Gives the advertisement screen's navigation actions by forwarding each call to the matching
 * global action in NavigationGraphDirections. The private constructor means it is only used
 * through its companion object.
 */
package com.dornevan.lerni.ui.advertisement

import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections

class AdvertisementFragmentDirections private constructor() {
  companion object {
    fun actionGlobalMenuFragment(): NavDirections = NavigationGraphDirections.actionGlobalMenuFragment()

    /**
     * Default values are passed through as they are, so a call with no arguments opens the search
     * screen with picking mode off, starting on tab 0.
     */
    fun actionGlobalWordListSearchFragment(isModePickList: Boolean = false, startTab: Int = 0,
        startPhrase: String = ""): NavDirections = NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList,
        startTab, startPhrase)

    fun actionGlobalWelcomeFragment(): NavDirections = NavigationGraphDirections.actionGlobalWelcomeFragment()
  }
}
