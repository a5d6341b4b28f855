package com.dornevan.lerni.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.shows
import com.dornevan.lerni.waitUntil
import org.robolectric.shadows.ShadowToast

/** What the account-job tests do on the screens, as a user would: type, tap, read. */
object AccountScreens {

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
    }

    /** Waits for the view to be on screen, then taps it. */
    fun Activity.tapWhenShown(id: Int) {
        waitUntil { shows(id) }
        tap(id)
    }

    fun Activity.textOf(id: Int) = findViewById<TextView>(id).text.toString()

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    fun Activity.destination() = Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination?.id

    /** Taps the language row whose name is [name] on the language screen. */
    fun Activity.pickLanguage(name: String) {
        val list = { findViewById<RecyclerView>(R.id.recycler_language) }
        waitUntil { shows(R.id.recycler_language) && (0 until list().childCount).any { list().getChildAt(it).findViewById<TextView>(R.id.language_name).text == name } }
        val row = (0 until list().childCount).map { list().getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.language_name).text == name }
        check(row.performClick())
    }

    /** From Welcome: Log in with the e-mail and password typed in, as far as the interface-language screen. */
    fun Activity.logInFromWelcome(email: String, password: String = "secret1") {
        tapWhenShown(R.id.welcome_login_textview)
        waitUntil { shows(R.id.login_button) }
        type(R.id.input_login_email, email)
        type(R.id.input_login_password, password)
        tap(R.id.login_button)
    }
}
