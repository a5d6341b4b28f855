package com.dornevan.lerni.ui

import android.view.View
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.storeSignedInAccount
import com.dornevan.lerni.ui.browse.dictionariesPage
import com.dornevan.lerni.ui.main.MainActivity
import com.dornevan.lerni.waitUntil
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J1: the application builds its Dagger graph, MainActivity shows the nav host, Splash routes. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun startServer() {
        TestServer.server
    }

    private fun MainActivity.shows(id: Int) = findViewById<View>(id)?.isShown == true

    @Test
    fun freshInstallOpensWelcome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.shows(R.id.welcome_signup_button) }
        check(activity.shows(R.id.welcome_login_textview) && activity.shows(R.id.welcome_signin_fb_button))
    }

    @Test
    fun storedLoginOpensTheDictionaries() {
        storeSignedInAccount("start@lerni.test")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.shows(R.id.wordlist_tablayout) }
        // Loading ends as a user sees it: both built tabs show their lists (none yet) and the add
        // button has the account, so no answer reaches the next test.
        val loaded = { page: View -> page.findViewById<View>(R.id.wordlist_nowordlist_placeholder).visibility == View.VISIBLE }
        waitUntil { loaded(activity.dictionariesPage(0)) && loaded(activity.dictionariesPage(1)) &&
            activity.dictionariesPage(0).findViewById<View>(R.id.wordlist_fab).hasOnClickListeners() }
    }
}
