/*
 * Opens the repetitions screen from the menu of a signed-in app. It checks that the placeholder
 * text equals the under-construction string and that the screen's button returns to the menu
 * destination.
 */
package com.dornevan.lerni.ui

import android.widget.TextView
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.storeSignedInAccount
import com.dornevan.lerni.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J24: the repetitions screen says it is under construction; its button goes back to the menu. */
@RunWith(RobolectricTestRunner::class)
class RepetitionsTest {

    @Test
    fun repetitionsShowTheMessageAndGoBack() {
        // Reading the server inside the test brings it up before the account is stored, as the
        // other tests do in @Before.
        TestServer.server
        storeSignedInAccount("repeat@lerni.test")
        val activity = launchApp()
        MenuSteps.openMenu(activity)
        MenuSteps.click(activity, R.id.menu_repetitions_layout)
        waitUntil { MenuSteps.at(activity, R.id.repetitionsFragment) }
        assertEquals(activity.getString(R.string.overlay_repeatsUnderConstructionMessage),
            activity.findViewById<TextView>(R.id.repetitions_placeholder_text).text.toString())
        // The button must navigate back to the menu fragment, not just hide the placeholder.
        MenuSteps.click(activity, R.id.repetitions_button)
        waitUntil { MenuSteps.at(activity, R.id.menuFragment) }
    }
}
