/*
 * Forwards each global navigation action to NavigationGraphDirections unchanged, so callers can
 * reach the menu, word-list search or welcome screen from this fragment's scope.
 */
package com.dornevan.lerni.ui.forgot_password

import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections

class ForgotPasswordFragmentDirections private constructor() {
  companion object {
    fun actionGlobalMenuFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalMenuFragment()

    /**
     * Omitted arguments fall back to these defaults before being passed through.
     */
    fun actionGlobalWordListSearchFragment(isModePickList: Boolean = false, startTab: Int = 0,
        startPhrase: String = ""): NavDirections =
        NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList, startTab,
            startPhrase)

    fun actionGlobalWelcomeFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalWelcomeFragment()
  }
}
