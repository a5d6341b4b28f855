package com.dornevan.lerni.ui

import android.app.Activity
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.ui.AccountScreens.latestToast
import com.dornevan.lerni.ui.AccountScreens.tap
import com.dornevan.lerni.ui.AccountScreens.tapWhenShown
import com.dornevan.lerni.waitUntil
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J4: the Facebook button on Welcome, Login and Sign up starts the SDK's login screen; a cancelled
 * login (the result the SDK's screen returns when the user backs out) shows its error and the
 * button starts the login again. Facebook's servers can't be reached here, so no login succeeds.
 */
@RunWith(RobolectricTestRunner::class)
class FacebookTest {

    @Before
    fun startServerAndSdk() {
        TestServer.server
        // Android creates the manifest's providers at start, the Facebook SDK's initialiser among
        // them; Robolectric leaves that to the test
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    /** Taps the button, checks the SDK's screen was started, and answers it with a cancel. */
    private fun Activity.tapAndCancel(button: Int) {
        tapWhenShown(button)
        // The login is started from the manager's IO thread
        waitUntil { shadowOf(this).peekNextStartedActivityForResult() != null }
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, started.intent.component?.className)
        ShadowToast.reset()
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        waitUntil { latestToast() == "Facebook login cancelled" }
    }

    @Test
    fun eachFacebookButtonStartsTheLoginAndACancelLetsItStartAgain() {
        val activity = launchApp()
        activity.tapAndCancel(R.id.welcome_signin_fb_button)
        activity.tapAndCancel(R.id.welcome_signin_fb_button)

        activity.tap(R.id.welcome_login_textview)
        activity.tapAndCancel(R.id.login_signin_fb_button)
        activity.tapAndCancel(R.id.login_signin_fb_button)

        activity.tap(R.id.login_signup_textview)
        activity.tapAndCancel(R.id.signup_signin_fb_button)
        activity.tapAndCancel(R.id.signup_signin_fb_button)
    }
}
