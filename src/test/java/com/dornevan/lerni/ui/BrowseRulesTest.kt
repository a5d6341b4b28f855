/*
 * Robolectric tests that run the app's browsing screens against TestServer and check their rules
 * and error paths. The first covers a list deleted on the server while its row is still on screen.
 * The second accepts a clone of a featured list. The third clears level filters and compares a tag
 * chip's search phrase on the Lists and Tags tabs. Each test seeds the server through helpers
 * before launchApp, then clicks views and polls with waitUntil until the asynchronous screens
 * settle. Its checks read views or the server's maps directly.
 */
package com.dornevan.lerni.ui

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.shows
import com.dornevan.lerni.ui.browse.callServer
import com.dornevan.lerni.ui.browse.createList
import com.dornevan.lerni.ui.browse.dictionariesPage
import com.dornevan.lerni.ui.browse.nav
import com.dornevan.lerni.ui.browse.rows
import com.dornevan.lerni.ui.browse.signInLearningEnglish
import com.dornevan.lerni.ui.browse.texts
import com.dornevan.lerni.waitUntil
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Rules and error paths under the browsing jobs. */
@RunWith(RobolectricTestRunner::class)
class BrowseRulesTest {

    @Before
    fun startServer() {
        // The value is discarded: the server is accessed only so it exists before any test signs
        // in or launches the app.
        TestServer.server
        // Installed before launchApp so the app's image loading uses it from the first screen on.
        installPicassoProvider()
    }

    /** A list removed meanwhile: its detail shows the server's error and goes back. */
    @Test
    fun removedListShowsItsErrorAndGoesBack() {
        val token = signInLearningEnglish("gone@lerni.test")
        val id = createList(token, "Soon gone")
        val activity = launchApp()
        val mine = activity.dictionariesPage(0).findViewById<RecyclerView>(R.id.wordlist_recycler_view)
        // The row must be on screen before its list is deleted, so the click below opens a list
        // the server no longer has.
        waitUntil { mine.rows().size == 1 }
        // The list is deleted outside the app; the row already shown is what gets clicked next.
        callServer("wordlists/remove/$id", token, method = "DELETE")
        mine.rows()[0].performClick()
        // The not-found text must arrive as a toast, and the app must then navigate back to the
        // dashboard.
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.errorMsg_notFound) }
        waitUntil { activity.nav().currentDestination?.id == R.id.wordListDashboardFragment }
    }

    /** "OK" keeps the copy; an own list offers neither the tutorial nor the clone button. */
    @Test
    fun acceptedCloneStaysAndIsOwn() {
        val server = TestServer.server
        signInLearningEnglish("keeper@lerni.test")
        // This account's id tells its copies apart from the featured originals in server.lists.
        val me = server.users.values.first { it.email == "keeper@lerni.test" }.id
        val activity = launchApp()
        // Tab index 1 is the featured page, read below as dictionariesPage(1).
        activity.findViewById<TabLayout>(R.id.wordlist_tablayout).getTabAt(1)!!.view.performClick()
        val featured = activity.dictionariesPage(1).findViewById<RecyclerView>(R.id.wordlist_recycler_view)
        waitUntil { featured.rows().size == 3 }
        featured.rows().first { it.findViewById<TextView>(R.id.wordlist_item_title).text == "Phrasal verbs" }.performClick()
        // A list owned by someone else shows both the clone fab and the tutorial before it is
        // cloned.
        waitUntil { activity.shows(R.id.wordlistdetail_fab) && activity.shows(R.id.wordlistdetail_tutorial) }
        activity.findViewById<View>(R.id.wordlistdetail_fab).performClick()
        // The edit button means the screen now shows the own copy; the clone dialog is open by
        // then.
        waitUntil { activity.shows(R.id.toolbar_edit_btn) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Pressing OK must only close the dialog, leaving the copy in place.
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        // Exactly one owned "Phrasal verbs": OK kept the copy and made no second one.
        check(server.lists.values.count { it.ownerId == me && it.name == "Phrasal verbs" } == 1)
        check(!activity.shows(R.id.wordlistdetail_tutorial) && !activity.shows(R.id.wordlistdetail_fab))
    }

    /** Cleared filters reload every level (none sent) and the button drops its count; a "#tag" phrase keeps its '#' on Lists only. */
    @Test
    fun clearedFiltersShowAllAndTagLosesHashOffLists() {
        val token = signInLearningEnglish("browse-rules@lerni.test")
        createList(token, "Easy one", "easy")
        createList(token, "Ninja one", "ninja")
        val activity = launchApp()
        // This is a lambda so each wait re-reads the page's current rows after every reload.
        val titles = { activity.dictionariesPage(0).findViewById<RecyclerView>(R.id.wordlist_recycler_view).texts(R.id.wordlist_item_title).toSet() }
        waitUntil { titles().size == 2 }
        // Opens the filter screen from My lists, optionally presses clear, and toggles each
        // level's check box found by its label. It then applies and waits for the dashboard. With
        // no levels and clear = true it applies an empty selection.
        fun filter(vararg levels: Int, clear: Boolean = false) {
            activity.dictionariesPage(0).findViewById<Button>(R.id.wordlist_filter_btn).performClick()
            waitUntil { activity.shows(R.id.sortfilter_filter_rv) }
            val rv = activity.findViewById<RecyclerView>(R.id.sortfilter_filter_rv)
            // Waits for all four filter rows to be bound before any tap.
            waitUntil { rv.rows().size == 4 }
            if (clear) activity.findViewById<View>(R.id.sortfilter_filter_clear_btn).performClick()
            for (level in levels) rv.rows().first { it.findViewById<TextView>(R.id.filter_item_text).text == activity.getString(level) }
                .findViewById<CheckBox>(R.id.filter_item_checkbox).performClick()
            activity.findViewById<Button>(R.id.sortfilter_filter_btn).performClick()
            waitUntil { activity.shows(R.id.wordlist_tablayout) }
        }
        // Only Ninja is selected, so "Easy one" must drop out.
        filter(R.string.level_ninja)
        waitUntil { titles() == setOf("Ninja one") }
        filter(clear = true)
        waitUntil { titles() == setOf("Easy one", "Ninja one") }
        // With nothing selected, the button shows the plain label with no count.
        check(activity.dictionariesPage(0).findViewById<Button>(R.id.wordlist_filter_btn).text == activity.getString(R.string.ap_filters))

        // A tag chip searches "#t-Easy one" on Lists; on Tags the phrase is the bare tag
        activity.dictionariesPage(0).findViewById<RecyclerView>(R.id.wordlist_recycler_view).rows()
            .first { it.findViewById<TextView>(R.id.wordlist_item_title).text == "Easy one" }.performClick()
        // The safe call covers the moment before the detail view exists; one chip is expected, the
        // list's single tag.
        waitUntil { activity.findViewById<ChipGroup>(R.id.wordlistdetail_chip_group)?.childCount == 1 }
        activity.findViewById<ChipGroup>(R.id.wordlistdetail_chip_group).getChildAt(0).performClick()
        val lists = { activity.findViewById<RecyclerView>(R.id.wordlistsearch_list_rv) }
        // Tapping the chip opens search on its Lists tab, where only this list matches.
        waitUntil { activity.shows(R.id.wordlistsearch_list_rv) && lists().texts(R.id.wordlist_item_title) == listOf("Easy one") }
        activity.findViewById<TabLayout>(R.id.wordlistsearch_tablayout).getTabAt(2)!!.view.performClick()
        // Tab index 2 is Tags, where the query keeps the tag without its leading '#'.
        check(activity.findViewById<SearchView>(R.id.wordlistsearch_search_view).query.toString() == "t-Easy one")
        val tags = activity.findViewById<RecyclerView>(R.id.wordlistsearch_tags_rv)
        // The tag's result row itself still shows the '#'.
        waitUntil { tags.texts(R.id.tagitem_name) == listOf("#t-Easy one") }
    }
}
