package com.dornevan.lerni.ui

import android.os.Bundle
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.ui.main.MainActivity
import com.dornevan.lerni.waitUntil
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * J28: collection is off from the activity's start until a screen switches it on; each screen's view
 * event carries its name and class (the learn event is checked in LearnTest).
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Before
    fun startServer() {
        TestServer.server
        Firebase.analytics.loggedEvents.clear()
    }

    private fun views() = Firebase.analytics.loggedEvents.map { (name, params: Bundle?) ->
        listOf(name, params?.getString("screen_name"), params?.getString("screen_class"))
    }

    @Test
    fun screenViewsReachAnalyticsOnceAScreenEnablesCollection() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        Firebase.analytics.logEvent("before_any_screen", null)
        val activity = controller.start().resume().visible().get()
        waitUntil { views().isNotEmpty() }
        // the splash screen does not report itself; the event taken before any screen was dropped
        assertEquals(listOf(listOf("screen_view", "Welcome", "WelcomeFragment")), views())

        MenuSteps.click(activity, R.id.welcome_login_textview)
        waitUntil { views().size == 2 }
        assertEquals(listOf("screen_view", "Login", "LoginFragment"), views()[1])
    }
}
