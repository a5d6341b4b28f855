/*
 * Opens Login's forgotten-password screen and checks what happens when an email is sent to the
 * test server. A known email turns the screen into an instructions view: the email field is
 * hidden, and the button is relabelled to log in and leads back to Login. An address the screen
 * rejects keeps the button disabled. A well-formed but unknown address leaves the form in place
 * and shows the server's not-found message as a toast. The shared helper launches the app, goes
 * Welcome → Login → forgotten password, and waits for the submit button.
 */
package com.dornevan.lerni.ui

import android.widget.Button
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.shows
import com.dornevan.lerni.ui.AccountScreens.latestToast
import com.dornevan.lerni.ui.AccountScreens.tap
import com.dornevan.lerni.ui.AccountScreens.tapWhenShown
import com.dornevan.lerni.ui.AccountScreens.textOf
import com.dornevan.lerni.ui.AccountScreens.type
import com.dornevan.lerni.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J5: forgotten password from the Login screen. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    @Before
    fun startServer() {
        // Reading the shared server starts it before the app sends its reset request.
        TestServer.server
    }

    private fun openForgottenPassword() = launchApp().apply {
        tapWhenShown(R.id.welcome_login_textview)
        tapWhenShown(R.id.login_forgotten_password_textview)
        // The screen counts as open only when its submit button is shown.
        waitUntil { shows(R.id.forgotpass_button) }
    }

    @Test
    fun aKnownEmailShowsTheInstructionsAndTheButtonGoesBackToLogin() {
        val activity = openForgottenPassword()
        activity.type(R.id.input_forgotpass_email, "teacher@lerni.test")
        activity.tap(R.id.forgotpass_button)
        // The same button now carries the login label, so a second tap goes back to Login and does
        // not send the email again.
        waitUntil { activity.textOf(R.id.forgotpass_text) == activity.getString(R.string.rp_resetInstructionsMessage) }
        assertFalse(activity.shows(R.id.input_forgotpass_email_layout))
        assertEquals(activity.getString(R.string.but_login), activity.textOf(R.id.forgotpass_button))

        activity.tap(R.id.forgotpass_button)
        waitUntil { activity.shows(R.id.login_button) }
    }

    @Test
    fun anInvalidEmailKeepsTheButtonOffAndAnUnknownOneShowsTheServersMessage() {
        val activity = openForgottenPassword()
        val button = activity.findViewById<Button>(R.id.forgotpass_button)
        // Without a dot after the @ the address keeps the button disabled, and adding ".test"
        // enables it.
        activity.type(R.id.input_forgotpass_email, "nobody@lerni")
        assertFalse(button.isEnabled)
        activity.type(R.id.input_forgotpass_email, "nobody@lerni.test")
        assertTrue(button.isEnabled)
        // The button is already in hand, so it is clicked directly and not looked up again.
        button.performClick()
        waitUntil { latestToast() == activity.getString(R.string.errorMsg_notFound) }
        // After the error the email field stays shown, so the user can correct the address.
        assertTrue(activity.shows(R.id.input_forgotpass_email_layout))
    }
}
