/*
 * Exposes the three global navigation actions under this screen's name, each one just forwarding
 * to NavigationGraphDirections, so the filter screen gets the same NavDirections as any other
 * caller.
 */
package com.dornevan.lerni.ui.sort_filter

import androidx.navigation.NavDirections

import com.dornevan.lerni.NavigationGraphDirections

class FiltersFragmentDirections private constructor() {
  companion object {
    fun actionGlobalMenuFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalMenuFragment()

    /**
     * Called with no arguments, it asks for isModePickList false, tab 0 and an empty start phrase.
     */
    fun actionGlobalWordListSearchFragment(
      isModePickList: Boolean = false,
      startTab: Int = 0,
      startPhrase: String = "",
    ): NavDirections = NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList,
        startTab, startPhrase)

    fun actionGlobalWelcomeFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalWelcomeFragment()
  }
}
