/*
 * Splash screen that routes the user once BaseFragment reports the login state. A logged-in user
 * goes to the word list dashboard and anyone else to the welcome screen. Analytics logging is
 * turned off for this screen.
 */
package com.dornevan.lerni.ui.splash

import com.dornevan.lerni.R
import com.dornevan.lerni.ui.base.BaseFragment

class SplashFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_splash

    override val logToAnalytics = false

    override fun afterLoginCheck(isLoggedIn: Boolean) {
        navigateToWordListIfLoggedIn(isLoggedIn)
    }

    private fun navigateToWordListIfLoggedIn(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            // No argument is passed, so isModePickList keeps its default of false.
            navigateTo(SplashFragmentDirections.actionSplashFragmentToWordListDashboardFragment())
        } else {
            navigateTo(SplashFragmentDirections.actionSplashFragmentToWelcomeFragment())
        }

    }
}
