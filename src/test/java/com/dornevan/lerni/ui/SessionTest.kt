package com.dornevan.lerni.ui

import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.shows
import com.dornevan.lerni.storeSignedInAccount
import com.dornevan.lerni.ui.AccountScreens.tapWhenShown
import com.dornevan.lerni.ui.AccountScreens.textOf
import com.dornevan.lerni.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J26: a call made with an expired auth token is answered 403, refreshed through auth/check with
 * the stored remember token, the new tokens stored and the call retried; a refused refresh leads
 * to Welcome. (The no-connection mapping is in data/DataLayerTest.)
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    private val server = TestServer.server
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("shared-pref", 0)

    @Before
    fun startServer() {
        TestServer.server
    }

    /** Signs in, opens the dictionaries and waits until their first lists have loaded. */
    private fun openDictionaries(email: String) = storeSignedInAccount(email).let { launchApp() }.also { activity ->
        waitUntil { activity.shows(R.id.wordlist_nowordlist_placeholder) }
    }

    private fun sessionOf(email: String) = synchronized(server) {
        server.sessions.single { it.userId == server.users.values.single { u -> u.email == email }.id }
    }

    @Test
    fun anExpiredTokenIsRefreshedStoredAndTheCallRetried() {
        val activity = openDictionaries("expiring@lerni.test")
        val expired = prefs.getString("APPLICATION_AUTH_KEY", null)
        synchronized(server) { sessionOf("expiring@lerni.test").expires = 0 }

        activity.tapWhenShown(R.id.toolbar_hamburger)
        waitUntil { activity.shows(R.id.profile_username_textview) && activity.textOf(R.id.profile_username_textview) == "expiring" }
        val renewed = sessionOf("expiring@lerni.test").auth
        assertNotEquals(expired, renewed)
        assertEquals(renewed, prefs.getString("APPLICATION_AUTH_KEY", null))
    }

    @Test
    fun aRefusedRefreshLeadsToWelcome() {
        val activity = openDictionaries("refused@lerni.test")
        synchronized(server) { server.sessions.remove(sessionOf("refused@lerni.test")) }

        activity.tapWhenShown(R.id.toolbar_hamburger)
        waitUntil { activity.shows(R.id.welcome_signup_button) }
    }
}
