/*
 * Walks the sign-up form reached from Welcome. The button stays off until nick, e-mail and
 * password each pass their rule and the terms box is ticked. An e-mail the server already knows
 * gives its account-exists toast. A fresh e-mail creates the user with the typed nick and opens
 * the language screen. The second test breaks one field at a time while keeping the others valid,
 * so each rule is shown to block the button on its own.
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
import com.dornevan.lerni.ui.AccountScreens.type
import com.dornevan.lerni.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J2: sign up from Welcome with nick, e-mail, password and the terms box. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    /**
     * Kept to look up the created user after sign-up.
     */
    private val server = TestServer.server

    @Before
    fun startServer() {
        TestServer.server
    }

    @Test
    fun aTakenEmailShowsTheServersMessageAndAFreshOneOpensTheLanguageScreen() {
        val activity = launchApp()
        activity.tapWhenShown(R.id.welcome_signup_button)
        waitUntil { activity.shows(R.id.signup_button) }
        activity.type(R.id.input_signup_nick, "Newbie")
        activity.type(R.id.input_signup_email, "teacher@lerni.test")
        activity.type(R.id.input_signup_password, "secret1")
        val button = activity.findViewById<Button>(R.id.signup_button)
        // Every field is valid here but the terms box is unticked, so the button must still be
        // off.
        assertFalse(button.isEnabled)
        activity.tap(R.id.checkbox_signup_terms)
        assertTrue(button.isEnabled)

        button.performClick()
        waitUntil { latestToast() == activity.getString(R.string.errorMsg_accountExists) }

        // Only the e-mail changes; nick, password and the ticked box stay from the first attempt.
        activity.type(R.id.input_signup_email, "newbie@lerni.test")
        button.performClick()
        waitUntil { activity.shows(R.id.language_button) }
        // The server must have stored the nick typed in the form for the new user.
        assertEquals("Newbie", server.users.values.single { it.email == "newbie@lerni.test" }.nick)
    }

    @Test
    fun eachFieldRuleAndTheTermsBoxKeepTheButtonOff() {
        val activity = launchApp()
        activity.tapWhenShown(R.id.welcome_signup_button)
        waitUntil { activity.shows(R.id.signup_button) }
        val button = activity.findViewById<Button>(R.id.signup_button)
        // Ticking the box first means only the field rules can keep the button off in the loop.
        activity.tap(R.id.checkbox_signup_terms)
        val good = mapOf(R.id.input_signup_nick to "Ann", R.id.input_signup_email to "ann@lerni.test",
            R.id.input_signup_password to "secret1")
        val bad = mapOf(R.id.input_signup_nick to "A", R.id.input_signup_email to "ann@lerni",
            R.id.input_signup_password to "abc")
        // Each round types all three good values except one bad one: a one-letter nick, an e-mail
        // with no dot after the @, or a three-letter password.
        for ((field, wrong) in bad) {
            good.forEach { (id, text) -> activity.type(id, if (id == field) wrong else text) }
            assertFalse("rule of field $wrong", button.isEnabled)
        }
        good.forEach { (id, text) -> activity.type(id, text) }
        assertTrue(button.isEnabled)
        // Unticking the terms box turns the button off again even with every field valid.
        activity.tap(R.id.checkbox_signup_terms)
        assertFalse(button.isEnabled)
    }
}
