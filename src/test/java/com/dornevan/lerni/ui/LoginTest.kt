/*
 * Runs the login journey in a Robolectric-launched app. A correct login must reach the interface
 * language screen while nothing printed to standard output contains the password. A wrong password
 * must show the credentials toast and leave the form usable for a second try. An address like
 * teacher@lerni must keep the button disabled until it is corrected.
 */
package com.dornevan.lerni.ui

import android.widget.Button
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.shows
import com.dornevan.lerni.ui.AccountScreens.latestToast
import com.dornevan.lerni.ui.AccountScreens.logInFromWelcome
import com.dornevan.lerni.ui.AccountScreens.textOf
import com.dornevan.lerni.ui.AccountScreens.type
import com.dornevan.lerni.waitUntil
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J3: log in from Welcome with e-mail and password. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Only reads TestServer.server and drops the value, so whatever its first access sets up is
     * done before each test.
     */
    @Before
    fun startServer() {
        TestServer.server
    }

    @Test
    fun loggingInOpensTheInterfaceLanguageScreen() {
        val console = System.out
        // Standard output is redirected into the buffer with auto-flush on, so each println is
        // captured before the check below reads it.
        val printed = ByteArrayOutputStream().also { System.setOut(PrintStream(it, true)) }
        try {
            val activity = launchApp()
            activity.logInFromWelcome("teacher@lerni.test", "teacher1")
            waitUntil { activity.shows(R.id.language_title) && activity.textOf(R.id.language_title) == activity.getString(R.string.lang_interfaceTitle) }
        } finally {
            // Restored in finally, so a failed wait does not leave later tests printing into the
            // buffer.
            System.setOut(console)
        }
        // Calls are logged without their bodies, so the password is not written out
        assertFalse(printed.toString().contains("teacher1"))
    }

    @Test
    fun aWrongPasswordShowsTheCredentialsMessageAndTheButtonWorksAgain() {
        val activity = launchApp()
        activity.logInFromWelcome("teacher@lerni.test", "wrong-one")
        waitUntil { latestToast() == activity.getString(R.string.errorMsg_credentials) }
        // The login button still showing means the app stayed on the login form after the refusal.
        assertTrue(activity.shows(R.id.login_button))

        // Only the password is retyped; the e-mail typed by logInFromWelcome stays in its field.
        activity.type(R.id.input_login_password, "teacher1")
        activity.findViewById<Button>(R.id.login_button).performClick()
        waitUntil { activity.shows(R.id.language_button) }
    }

    @Test
    fun anInvalidEmailKeepsTheButtonOff() {
        val activity = launchApp()
        activity.logInFromWelcome("teacher@lerni", "teacher1")
        assertFalse(activity.findViewById<Button>(R.id.login_button).isEnabled)
        // Correcting only the e-mail enables the button, so the e-mail rule alone was holding it
        // off.
        activity.type(R.id.input_login_email, "teacher@lerni.test")
        assertTrue(activity.findViewById<Button>(R.id.login_button).isEnabled)
    }
}
