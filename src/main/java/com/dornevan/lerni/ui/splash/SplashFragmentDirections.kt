/*
 * Navigation actions available from the splash screen, built only through companion factories
 * because the constructor is private. Each factory returns a NavDirections that pairs an action id
 * with its arguments. The two splash actions are built here, and the global actions are delegated
 * to NavigationGraphDirections.
 */
package com.dornevan.lerni.ui.splash

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R

class SplashFragmentDirections private constructor() {
  /**
   * Holds the single boolean argument for the dashboard action; as a data class, two instances
   * with the same flag compare equal.
   */
  private data class ActionSplashFragmentToWordListDashboardFragment(
    val isModePickList: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_splashFragment_to_wordListDashboardFragment

    /**
     * The key "isModePickList" must match the argument name the destination reads, or the value is
     * lost.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isModePickList", this.isModePickList)
      return result
    }
  }

  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and no arguments.
     */
    fun actionSplashFragmentToWelcomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_welcomeFragment)

    fun actionSplashFragmentToWordListDashboardFragment(isModePickList: Boolean = false):
        NavDirections = ActionSplashFragmentToWordListDashboardFragment(isModePickList)

    fun actionGlobalMenuFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalMenuFragment()

    /**
     * Passes its three arguments unchanged to the graph-wide action; startTab defaults to 0.
     */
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
