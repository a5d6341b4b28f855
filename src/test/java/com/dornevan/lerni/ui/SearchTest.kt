/*
 * Searches a signed-in app for a phrase and checks each tab of the results. "All" holds up to
 * three lists and three tags plus the author. The lists tab loads five at a time and more on
 * scrolling, and the tags and authors tabs show only their own kind. It then reaches the same
 * search in picker mode through menu, learn and the sheet's list picker, where tapping a found
 * list opens the learn screen with that list. Lists are created through the server with the token
 * from signInLearningEnglish before the app is launched, so the first search already sees them.
 */
package com.dornevan.lerni.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.WordListDetailModel
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.shows
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.ui.browse.createList
import com.dornevan.lerni.ui.browse.nav
import com.dornevan.lerni.ui.browse.rows
import com.dornevan.lerni.ui.browse.screen
import com.dornevan.lerni.ui.browse.signInLearningEnglish
import com.dornevan.lerni.ui.browse.texts
import com.dornevan.lerni.waitUntil
import com.google.android.material.tabs.TabLayout
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J17: a phrase finds authors, lists and tags together; each tab pages its kind; picker mode returns the list. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun startServer() {
        TestServer.server
        installPicassoProvider()
    }

    @Test
    fun searchesAllKindsPagesAndPicks() {
        // The returned token authorizes the createList calls that follow.
        val token = signInLearningEnglish("fruitfan@lerni.test")
        // Six lists titled "Fruit salad 0" to "Fruit salad 5", more than one page of five.
        repeat(6) { createList(token, "Fruit salad $it") }
        val activity = launchApp()
        waitUntil { activity.shows(R.id.toolbar_search_btn) }
        activity.findViewById<View>(R.id.toolbar_search_btn).performClick()
        waitUntil { activity.shows(R.id.wordlistsearch_search_view) }
        // The private helper below types into the SearchView of the current screen.
        type(activity.screen().requireView(), "fruit")

        // All: up to 3 of each kind
        val lists = activity.findViewById<RecyclerView>(R.id.wordlistsearch_list_rv)
        // These views are looked up once and kept; the waits below read their rows again each
        // time.
        val tags = activity.findViewById<RecyclerView>(R.id.wordlistsearch_tags_rv)
        val authors = activity.findViewById<RecyclerView>(R.id.wordlistsearch_authors_rv)
        // On "All", each kind is capped at three, so with six matching lists the list view still
        // shows exactly 3 rows.
        waitUntil { authors.texts(R.id.authoritem_name) == listOf("fruitfan") && lists.rows().size == 3 && tags.rows().size == 3 &&
            lists.texts(R.id.wordlist_item_title).all { it.contains("Fruit") } &&
            tags.texts(R.id.tagitem_name).all { it.startsWith("#") && it.contains("fruit", true) } }

        // Lists: a page of 5, the rest on scrolling down; only lists show
        val tabs = activity.findViewById<TabLayout>(R.id.wordlistsearch_tablayout)
        // Tab 1 is lists; the tags and authors sections must hide while it is selected.
        tabs.getTabAt(1)!!.view.performClick()
        waitUntil { lists.rows().size == 5 && !activity.shows(R.id.wordlistsearch_tags_layout) && !activity.shows(R.id.wordlistsearch_authors_layout) }
        // Scrolling to the height of the scroll view's child reaches the bottom, which is what
        // loads the next page.
        activity.findViewById<NestedScrollView>(R.id.wordlistsearch_scroll_layout).let { it.scrollTo(0, it.getChildAt(0).height) }
        // 7 rows means the first page of 5 plus 2 more on scrolling.
        waitUntil { lists.rows().size == 7 }
        // The seven titles are the six lists created here plus one titled "Fruit" that the check
        // expects among the server's lists.
        check(lists.texts(R.id.wordlist_item_title).toSet() == (0..5).map { "Fruit salad $it" }.toSet() + "Fruit")

        // Tags: all 7 tags with "fruit"
        tabs.getTabAt(2)!!.view.performClick()
        // Tab 2 is tags; the lists section must hide and loading must have finished before the
        // count is trusted.
        waitUntil { tags.rows().size == 7 && !activity.shows(R.id.wordlistsearch_wordlists_layout) && !activity.shows(R.id.wordlistsearch_progress) }
        check("#fruit" in tags.texts(R.id.tagitem_name))

        // Authors: the author only
        tabs.getTabAt(3)!!.view.performClick()
        // Tab 3 is authors: its section shows, tags hide and the progress view is gone.
        waitUntil { activity.shows(R.id.wordlistsearch_authors_layout) && !activity.shows(R.id.wordlistsearch_tags_layout) && !activity.shows(R.id.wordlistsearch_progress) }
        check(authors.texts(R.id.authoritem_name) == listOf("fruitfan"))

        // Picker mode: menu → learn → the sheet's list picker → its search; a found list goes to learn
        activity.findViewById<View>(R.id.toolbar_back_btn).performClick()
        waitUntil { activity.shows(R.id.toolbar_hamburger) }
        activity.findViewById<View>(R.id.toolbar_hamburger).performClick()
        waitUntil { activity.shows(R.id.menu_learn_layout) }
        activity.findViewById<View>(R.id.menu_learn_layout).performClick()
        // The learn sheet is a DialogFragment tagged "menu_learn_fragment" in the child fragments
        // of the current screen.
        val sheet = { activity.screen().childFragmentManager.findFragmentByTag("menu_learn_fragment") as DialogFragment }
        // Inside the sheet a NavHostFragment hosts its own screens; the primary navigation
        // fragment is the one on top, so the lambda always returns the sheet's current screen.
        val sheetScreen = { (sheet().childFragmentManager.findFragmentById(R.id.learn_nav_host_fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView() }
        waitUntil { sheetScreen().findViewById<View>(R.id.toolbar_search_btn)?.isShown == true }
        // In picker mode the sheet's toolbar must not offer the hamburger menu.
        check(sheetScreen().findViewById<View>(R.id.toolbar_hamburger).visibility != View.VISIBLE)
        sheetScreen().findViewById<View>(R.id.toolbar_search_btn).performClick()
        waitUntil { sheetScreen().findViewById<View>(R.id.wordlistsearch_search_view)?.isShown == true }
        // "Travel" is not created here; the check below expects a list with that title among the
        // server's lists.
        type(sheetScreen(), "Travel")
        sheetScreen().findViewById<TabLayout>(R.id.wordlistsearch_tablayout).getTabAt(1)!!.view.performClick()
        val picked = { sheetScreen().findViewById<RecyclerView>(R.id.wordlistsearch_list_rv) }
        waitUntil { picked().texts(R.id.wordlist_item_title) == listOf("Travel") }
        picked().rows()[0].performClick()
        // The tap in the sheet must move the activity's own navigation to learn, not only the
        // sheet's.
        waitUntil { activity.nav().currentDestination?.id == R.id.learnFragment }
        // The learn destination gets the picked list as the parcelable argument "wordListDetail".
        check(activity.nav().currentBackStackEntry!!.arguments!!.getParcelable<WordListDetailModel>("wordListDetail")!!.name == "Travel")
    }

    /** Types into the search field of the screen [root]. */
    private fun type(root: View, text: String) =
        root.findViewById<EditText>(root.resources.getIdentifier("android:id/search_src_text", null, null)).setText(text)
}
