/*
 * Checks the profile data screen reached from menu and settings. It shows the names and nick held
 * on the test server and enables save only while every field passes its rule. A nick the server
 * reports as taken gives a toast and keeps the screen; a valid change is written to the server and
 * shown when the screen reopens. Two accounts are stored so that one of them owns the nick the
 * other tries to take.
 */
package com.dornevan.lerni.ui

import android.widget.Button
import android.widget.EditText
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.storeSignedInAccount
import com.dornevan.lerni.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J22: profile data shown from account/info, saved through account/edit only when valid; a taken nick's message. */
@RunWith(RobolectricTestRunner::class)
class ProfileDataTest {

    @Before
    fun startServer() {
        // Reading the server here runs its first-access setup before each test.
        TestServer.server
    }

    @Test
    fun profileDataIsShownCheckedAndSaved() {
        // This account exists only so that "TakenNick" belongs to someone else when the second
        // user tries it.
        storeSignedInAccount("nickowner@lerni.test", nick = "TakenNick")
        storeSignedInAccount("profile@lerni.test", nick = "Profiler")
        // Names are set on the server user before launch, so the screen can only show them if it
        // loads them from the server.
        MenuSteps.user("profile@lerni.test").apply { firstName = "Ola"; lastName = "Kos" }
        val activity = launchApp()
        MenuSteps.openMenu(activity)
        MenuSteps.click(activity, R.id.menu_settings_layout)
        MenuSteps.click(activity, R.id.settingsmenu_data_layout)
        // Both lambdas look the views up again on each call, so they read the current screen after
        // navigation.
        val field = { id: Int -> activity.findViewById<EditText>(id) }
        val shown = { listOf(R.id.input_profiledata_firstname, R.id.input_profiledata_lastname, R.id.input_profiledata_nick)
            .map { field(it).text.toString() } }
        waitUntil { MenuSteps.at(activity, R.id.settingsProfileDataFragment) && shown() == listOf("Ola", "Kos", "Profiler") }
        val save = activity.findViewById<Button>(R.id.btn_profiledata_save)

        // A one-letter nick fails the local rule, so save turns off.
        field(R.id.input_profiledata_nick).setText("P")
        check(!save.isEnabled)
        // "TakenNick" passes the local rule; only the server can refuse it, which the toast below
        // shows.
        field(R.id.input_profiledata_nick).setText("TakenNick")
        check(save.isEnabled)
        save.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.errorMsg_nickTaken) }
        // After the refusal the app must stay on the profile screen rather than go back.
        check(MenuSteps.at(activity, R.id.settingsProfileDataFragment))

        field(R.id.input_profiledata_firstname).setText("Olga")
        field(R.id.input_profiledata_nick).setText("Olga77")
        save.performClick()
        waitUntil { MenuSteps.at(activity, R.id.settingsMenuFragment) }
        // The last name was not edited and must still be "Kos", so the save keeps fields that were
        // not touched.
        MenuSteps.user("profile@lerni.test").let { assertEquals(listOf("Olga", "Kos", "Olga77"), listOf(it.firstName, it.lastName, it.nick)) }
        MenuSteps.click(activity, R.id.settingsmenu_data_layout)
        // Reopening the screen must show the saved values loaded again, not the old ones.
        waitUntil { MenuSteps.at(activity, R.id.settingsProfileDataFragment) && shown() == listOf("Olga", "Kos", "Olga77") }
    }

    /** Each name is optional but never one letter; the nick needs two; save stays off while any field fails. */
    @Test
    fun saveIsEnabledOnlyWhileEveryFieldIsValid() {
        storeSignedInAccount("rules@lerni.test", nick = "Rules")
        val activity = launchApp()
        MenuSteps.openMenu(activity)
        MenuSteps.click(activity, R.id.menu_settings_layout)
        MenuSteps.click(activity, R.id.settingsmenu_data_layout)
        val field = { id: Int -> activity.findViewById<EditText>(id) }
        waitUntil { field(R.id.input_profiledata_nick)?.text?.toString() == "Rules" }
        val save = activity.findViewById<Button>(R.id.btn_profiledata_save)
        // Each case is first name, last name, nick and whether save should be on: empty names
        // pass, a one-letter name fails, "Al"/"Bo" pass, an empty nick fails and the two-letter
        // "Ru" passes.
        val cases = listOf(
            Triple("", "", "Rules") to true, Triple("A", "", "Rules") to false, Triple("", "B", "Rules") to false,
            Triple("Al", "Bo", "Rules") to true, Triple("Al", "Bo", "") to false, Triple("Al", "Bo", "Ru") to true)
        for ((names, valid) in cases) {
            field(R.id.input_profiledata_firstname).setText(names.first)
            field(R.id.input_profiledata_lastname).setText(names.second)
            field(R.id.input_profiledata_nick).setText(names.third)
            // The message prints the Triple, so a failure names the case that broke.
            assertEquals("$names", valid, save.isEnabled)
        }
    }
}
