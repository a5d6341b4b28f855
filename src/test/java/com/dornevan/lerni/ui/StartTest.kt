package com.dornevan.lerni.ui

import android.view.View
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.storeSignedInAccount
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
    }
}
