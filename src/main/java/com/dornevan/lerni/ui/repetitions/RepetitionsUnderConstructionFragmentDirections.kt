/*
 * Re-exposes the graph's global actions for the repetitions screen, each delegating unchanged to
 * NavigationGraphDirections.
 */
package com.dornevan.lerni.ui.repetitions

import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections

class RepetitionsUnderConstructionFragmentDirections private constructor() {
  companion object {
    fun actionGlobalMenuFragment(): NavDirections = NavigationGraphDirections.actionGlobalMenuFragment()

    /**
     * The defaults (no pick-list mode, tab 0, empty phrase) are passed through to the graph-level
     * action.
     */
    fun actionGlobalWordListSearchFragment(isModePickList: Boolean = false, startTab: Int =
            0, startPhrase: String = ""): NavDirections =
            NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList,
                    startTab, startPhrase)

    fun actionGlobalWelcomeFragment(): NavDirections =
            NavigationGraphDirections.actionGlobalWelcomeFragment()
  }
}
