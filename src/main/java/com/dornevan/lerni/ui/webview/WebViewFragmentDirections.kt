/*
 * Navigation actions reachable from the web view screen. The constructor is private, so callers
 * use only the companion. It defines no actions of its own, and each factory delegates to the
 * graph-wide NavigationGraphDirections.
 */
package com.dornevan.lerni.ui.webview

import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections

class WebViewFragmentDirections private constructor() {
  companion object {
    fun actionGlobalMenuFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalMenuFragment()

    fun actionGlobalWordListSearchFragment(
      isModePickList: Boolean = false,
      startTab: Int = 0,
      startPhrase: String = ""
    ): NavDirections = NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList,
        startTab, startPhrase)

    fun actionGlobalWelcomeFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalWelcomeFragment()
  }
}
