/*
 * Robolectric test of cloning a featured list and reverting. openTravel opens the featured Travel
 * list from the dashboard's second tab. The fab copies it to the signed-in account, and the
 * dialog's negative button deletes the copy again. The copies lambda re-reads the server's lists
 * on each call, filtering by owner and parentId, so the waits see the copy appear and vanish.
 */
package com.dornevan.lerni.ui

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.shows
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.ui.browse.dictionariesPage
import com.dornevan.lerni.ui.browse.rows
import com.dornevan.lerni.ui.browse.signInLearningEnglish
import com.dornevan.lerni.ui.main.MainActivity
import com.dornevan.lerni.waitUntil
import com.google.android.material.tabs.TabLayout
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J11: "add to my dictionary" clones someone's list; the dialog's "revert" deletes the copy again. */
@RunWith(RobolectricTestRunner::class)
class CloneTest {

    @Before
    fun startServer() {
        TestServer.server
        installPicassoProvider()
    }

    @Test
    fun cloneAndRevert() {
        val server = TestServer.server
        signInLearningEnglish("cloner@lerni.test")
        val me = server.users.values.first { it.email == "cloner@lerni.test" }.id
        // The featured Travel list is the parent each copy must point to.
        val travel = server.lists.values.first { it.name == "Travel" && it.featured }.id
        val copies = { server.lists.values.filter { it.ownerId == me && it.parentId == travel } }
        val activity = launchApp()
        openTravel(activity)
        // Before cloning, a foreign list shows the fab and no edit button.
        check(activity.shows(R.id.wordlistdetail_fab) && !activity.shows(R.id.toolbar_edit_btn))

        activity.findViewById<View>(R.id.wordlistdetail_fab).performClick()
        // Waits for both the copy on the server and the switch to the own-list screen.
        waitUntil { copies().size == 1 && activity.shows(R.id.toolbar_edit_btn) }
        // The screen now shows my copy, with its words
        check(!activity.shows(R.id.wordlistdetail_fab))
        // Three words must belong to the copy in the server's words.
        check(server.words.values.count { it.listId == copies()[0].id } == 3)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        check(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).let {
            // The negative button is the revert action, checked by its label before tapping.
            check(it.text == activity.getString(R.string.alert_revert))
            it.performClick()
        }
        // Reverting deletes the copy and brings back the original with its fab.
        waitUntil { copies().isEmpty() && activity.shows(R.id.wordlistdetail_fab) }
        check((activity.findViewById<TextView>(R.id.text_wordlistdetail_title)).text == "Travel")
    }

    /**
     * Waits for the dashboard, switches to tab 1, waits for its three rows, opens Travel, and
     * returns once the detail shows that title.
     */
    private fun openTravel(activity: MainActivity) {
        waitUntil { activity.shows(R.id.wordlist_tablayout) }
        activity.findViewById<TabLayout>(R.id.wordlist_tablayout).getTabAt(1)!!.view.performClick()
        val featured = activity.dictionariesPage(1).findViewById<RecyclerView>(R.id.wordlist_recycler_view)
        waitUntil { featured.rows().size == 3 }
        featured.rows().first { it.findViewById<TextView>(R.id.wordlist_item_title).text == "Travel" }.performClick()
        waitUntil { activity.shows(R.id.text_wordlistdetail_title) && activity.findViewById<TextView>(R.id.text_wordlistdetail_title).text == "Travel" }
    }
}
