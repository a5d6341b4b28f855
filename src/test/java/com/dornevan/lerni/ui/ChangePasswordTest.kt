/*
 * Robolectric test that changes the password from the settings menu against TestServer. It stores
 * a signed-in account and reaches the new-password screen through MenuSteps. It saves first with a
 * wrong old password, then with the right one. Finally it checks on the server that only the new
 * password logs in.
 */
package com.dornevan.lerni.ui

import android.widget.Button
import android.widget.EditText
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.postToServer
import com.dornevan.lerni.storeSignedInAccount
import com.dornevan.lerni.waitUntil
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J23: change password with old, new and confirm; a wrong old password's message; then the new one signs in. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    @Before
    fun startServer() {
        TestServer.server
    }

    @Test
    fun passwordIsChangedAndSignsIn() {
        storeSignedInAccount("pass@lerni.test", password = "oldpass1")
        val activity = launchApp()
        MenuSteps.openMenu(activity)
        MenuSteps.click(activity, R.id.menu_settings_layout)
        MenuSteps.click(activity, R.id.settingsmenu_password_layout)
        waitUntil { MenuSteps.at(activity, R.id.settingsNewPasswordFragment) }
        // type sets each EditText's text directly; save is looked up once because the screen stays
        // the same.
        val type = { id: Int, text: String -> activity.findViewById<EditText>(id).setText(text) }
        val save = activity.findViewById<Button>(R.id.btn_password_save)

        type(R.id.input_oldpass, "wrongpass")
        type(R.id.input_newpass, "newpass1")
        type(R.id.input_newpassconfirm, "newpass2")
        // Save stays disabled while the new password and its confirmation differ.
        check(!save.isEnabled)
        type(R.id.input_newpassconfirm, "newpass1")
        check(save.isEnabled)
        save.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.errorMsg_wrongPassword) }
        // A wrong old password leaves the user on the same screen.
        check(MenuSteps.at(activity, R.id.settingsNewPasswordFragment))

        type(R.id.input_oldpass, "oldpass1")
        save.performClick()
        // Success returns to the settings menu.
        waitUntil { MenuSteps.at(activity, R.id.settingsMenuFragment) }
        check(postToServer("auth/login", """{"email":"pass@lerni.test","password":"newpass1","remember":true}""").contains("\"auth\""))
        // The old password must fail; runCatching turns the expected exception from postToServer
        // into a failure.
        check(runCatching { postToServer("auth/login", """{"email":"pass@lerni.test","password":"oldpass1","remember":true}""") }.isFailure)
    }
}
