/*
 * Toggles a list's like from three places and checks the test server's like records after each
 * step. A signed-in account with one list of its own starts the app on the dictionaries. The star
 * on that list's row likes it, and the Favourite tab then lists it. The checked star on the list
 * detail unlikes it. The star on the row found by search likes it again. Each step waits on the
 * user-and-list pair appearing in or leaving the server's likes.
 */
package com.dornevan.lerni.ui

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.shows
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.ui.browse.createList
import com.dornevan.lerni.ui.browse.dictionariesPage
import com.dornevan.lerni.ui.browse.nav
import com.dornevan.lerni.ui.browse.rows
import com.dornevan.lerni.ui.browse.signInLearningEnglish
import com.dornevan.lerni.ui.browse.texts
import com.dornevan.lerni.waitUntil
import com.google.android.material.tabs.TabLayout
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J9: the star on a row, on the list detail and in search toggles the like; Favourite shows liked lists. */
@RunWith(RobolectricTestRunner::class)
class LikeTest {

    @Before
    fun startServer() {
        // Reading the shared server starts it before the tests seed accounts on it.
        TestServer.server
        installPicassoProvider()
    }

    @Test
    fun starsToggleLikesOnTheServer() {
        val server = TestServer.server
        // The sign-in token is used to create a list on the server as this user.
        val token = signInLearningEnglish("liker@lerni.test")
        // The user's id forms one half of the pair that the server keeps for each like.
        val me = server.users.values.first { it.email == "liker@lerni.test" }.id
        val list = createList(token, "Starred")
        // Looks up the user-and-list pair each time it is called, so it can be polled by
        // waitUntil.
        val liked = { (me to list) in server.likes }
        val activity = launchApp()
        waitUntil { activity.shows(R.id.wordlist_tablayout) }

        // Row: the star likes the list, and the Favourite tab shows it
        val mine = activity.dictionariesPage(0).findViewById<RecyclerView>(R.id.wordlist_recycler_view)
        // The user's tab has exactly the one list created above.
        waitUntil { mine.rows().size == 1 }
        mine.rows()[0].findViewById<View>(R.id.wordlist_item_liked_checkbox).performClick()
        waitUntil { liked() }
        // Tab 2 is Favourite, which now shows the liked list.
        activity.findViewById<TabLayout>(R.id.wordlist_tablayout).getTabAt(2)!!.view.performClick()
        val favourite = activity.dictionariesPage(2).findViewById<RecyclerView>(R.id.wordlist_recycler_view)
        waitUntil { favourite.texts(R.id.wordlist_item_title) == listOf("Starred") }

        // Detail: the checked star unlikes it
        favourite.rows()[0].performClick()
        // The detail's toolbar star is shown and checked, because the list is liked.
        waitUntil { activity.nav().currentDestination?.id == R.id.wordListDetailFragment && activity.shows(R.id.toolbar_star_btn) }
        val star = activity.findViewById<CheckBox>(R.id.toolbar_star_btn)
        check(star.isChecked)
        star.performClick()
        waitUntil { !liked() }

        // Search: the star on the found row likes it again
        activity.onBackPressedDispatcher.onBackPressed()
        // Back on the dictionaries, the search button is shown again.
        waitUntil { activity.shows(R.id.toolbar_search_btn) }
        activity.findViewById<View>(R.id.toolbar_search_btn).performClick()
        waitUntil { activity.shows(R.id.wordlistsearch_search_view) }
        val search = activity.findViewById<SearchView>(R.id.wordlistsearch_search_view)
        // The text field inside SearchView has no app id, so it is found by the framework id name.
        search.findViewById<EditText>(activity.resources.getIdentifier("android:id/search_src_text", null, null)).setText("Starred")
        val found = activity.findViewById<RecyclerView>(R.id.wordlistsearch_list_rv)
        waitUntil { found.texts(R.id.wordlist_item_title) == listOf("Starred") }
        found.rows()[0].findViewById<View>(R.id.wordlist_item_liked_checkbox).performClick()
        // A click on the search result's star likes the list again on the server.
        waitUntil { liked() }
    }
}
