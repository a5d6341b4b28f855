/*
 * Checks that logging out from settings ends the session on the test server and clears the stored
 * login flags. It also checks that Welcome is shown both at once and after a fresh launch. The
 * account is stored as signed in before launch, so the app opens on the signed-in start. The test
 * then walks the hamburger menu to settings and the logout row.
 */
package com.dornevan.lerni.ui

import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.shows
import com.dornevan.lerni.storeSignedInAccount
import com.dornevan.lerni.ui.AccountScreens.tapWhenShown
import com.dornevan.lerni.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J21: log out from settings ends the session on the server, clears local data and shows Welcome. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private val server = TestServer.server

    @Before
    fun startServer() {
        TestServer.server
    }

    @Test
    fun loggingOutShowsWelcomeAndAStartAfterwardsOpensWelcome() {
        storeSignedInAccount("leaving@lerni.test")
        // single fails the test early unless exactly one user has this e-mail.
        val userId = server.users.values.single { it.email == "leaving@lerni.test" }.id
        val activity = launchApp()
        activity.tapWhenShown(R.id.toolbar_hamburger)
        activity.tapWhenShown(R.id.menu_settings_layout)
        activity.tapWhenShown(R.id.settingsmenu_logout_text)

        waitUntil { activity.shows(R.id.welcome_signup_button) }
        // No session of this user may remain on the server, not just locally.
        assertTrue(server.sessions.none { it.userId == userId })
        // Mode 0 is Context.MODE_PRIVATE; "shared-pref" is the file the app's login keys are read
        // from here.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("shared-pref", 0)
        assertFalse(prefs.contains("APPLICATION_LOGGED_IN_KEY") || prefs.contains("APPLICATION_AUTH_KEY"))

        // A new launch after finishing must again land on Welcome, proving nothing left behind
        // signs the user back in.
        activity.finish()
        val again = launchApp()
        waitUntil { again.shows(R.id.welcome_signup_button) }
    }
}
