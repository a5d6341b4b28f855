/*
 * Checks the sort and filter screens of the first dictionaries tab. Three lists are created with
 * word counts 1, 4 and 2, levels easy, hard and medium, and 1, 2 and 0 known words. Every sort
 * order then has one expected sequence. The test sorts by word count both ways and by progress,
 * each time through sortBy, which opens the sort screen, ticks a mode and waits to return. It then
 * ticks easy and hard in the filter screen. The tab must reload with only those levels in the last
 * sort order, and the filter button must show the count of ticked levels.
 */
package com.dornevan.lerni.ui

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.shows
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.ui.browse.callServer
import com.dornevan.lerni.ui.browse.createList
import com.dornevan.lerni.ui.browse.dictionariesPage
import com.dornevan.lerni.ui.browse.nav
import com.dornevan.lerni.ui.browse.rows
import com.dornevan.lerni.ui.browse.signInLearningEnglish
import com.dornevan.lerni.ui.browse.texts
import com.dornevan.lerni.ui.main.MainActivity
import com.dornevan.lerni.waitUntil
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J8: the sort screen reorders a tab; the filter screen's levels reload it and count on its button. */
@RunWith(RobolectricTestRunner::class)
class SortFilterTest {

    @Before
    fun startServer() {
        TestServer.server
        installPicassoProvider()
    }

    @Test
    fun sortReordersAndFilterReloadsByLevel() {
        // The token from signing in authorizes the createList and callServer calls made before the
        // app starts.
        val token = signInLearningEnglish("sortfilter@lerni.test")
        createList(token, "Small", "easy", listOf("a"))
        // The 5 ms pauses give each list its own creation time, so the default order is fixed:
        // newest first, Mid, Big, Small.
        Thread.sleep(5)
        val big = createList(token, "Big", "hard", listOf("b", "c", "d", "e"))
        Thread.sleep(5)
        createList(token, "Mid", "medium", listOf("f", "g"))
        // Two words of Big and the one of Small are known
        val known = TestServer.server.words.values.filter { it.listId == big }.take(2).map { it.id } +
            TestServer.server.words.values.first { it.word == "a" }.id
        // Marks each chosen word known through the server's words/known call, as the app would.
        known.forEach { callServer("words/known", token, """{"id":"$it","known":true}""") }

        val activity = launchApp()
        waitUntil { activity.shows(R.id.wordlist_tablayout) }
        // Re-reads the first page each time, since the page is rebuilt after sort and filter
        // changes.
        val titles = { activity.dictionariesPage(0).findViewById<RecyclerView>(R.id.wordlist_recycler_view).texts(R.id.wordlist_item_title) }
        waitUntil { titles().size == 3 }
        check(titles() == listOf("Mid", "Big", "Small")) { titles() }

        sortBy(activity, R.string.sort_wordCountAsc)
        // By word count ascending: Small 1, Mid 2, Big 4.
        waitUntil { titles() == listOf("Small", "Mid", "Big") }
        sortBy(activity, R.string.sort_progressDesc)
        // Progress descending is expected as Big, Small, Mid, which follows the known counts 2, 1,
        // 0 and not the share, where Small (1 of 1) would lead.
        waitUntil { titles() == listOf("Big", "Small", "Mid") }
        sortBy(activity, R.string.sort_wordCountDesc)
        // By word count descending: Big 4, Mid 2, Small 1.
        waitUntil { titles() == listOf("Big", "Mid", "Small") }

        // Filter easy + hard: the tab reloads with those levels only, still sorted, and the button counts them
        activity.dictionariesPage(0).findViewById<Button>(R.id.wordlist_filter_btn).performClick()
        waitUntil { activity.nav().currentDestination?.id == R.id.filterFragment && activity.shows(R.id.sortfilter_filter_rv) }
        val levels = activity.findViewById<RecyclerView>(R.id.sortfilter_filter_rv)
        // The filter list must have loaded all 4 level rows before one is searched by its text.
        waitUntil { levels.rows().size == 4 }
        // Rows are matched by the localized level name, then their checkbox is clicked.
        for (level in listOf(R.string.level_easy, R.string.level_hard))
            levels.rows().first { it.findViewById<android.widget.TextView>(R.id.filter_item_text).text == activity.getString(level) }
                .findViewById<android.widget.CheckBox>(R.id.filter_item_checkbox).performClick()
        activity.findViewById<Button>(R.id.sortfilter_filter_btn).performClick()
        // Mid is medium and drops out; Big stays before Small, so the word-count-descending order
        // survives the reload.
        waitUntil { activity.shows(R.id.wordlist_tablayout) && titles() == listOf("Big", "Small") }
        // The button label gets the number of ticked levels in brackets, here 2.
        check(activity.dictionariesPage(0).findViewById<Button>(R.id.wordlist_filter_btn).text ==
            activity.getString(R.string.ap_filters) + " (2)")
    }

    /** Opens the sort screen of the first tab and picks [mode]. */
    private fun sortBy(activity: MainActivity, mode: Int) {
        // Waits for the dictionaries first, so the call works right after launch or after an
        // earlier sort.
        waitUntil { activity.shows(R.id.wordlist_tablayout) }
        activity.dictionariesPage(0).findViewById<Button>(R.id.wordlist_sort_btn).performClick()
        waitUntil { activity.nav().currentDestination?.id == R.id.sortFragment && activity.shows(R.id.sortfilter_sort_rv) }
        val modes = activity.findViewById<RecyclerView>(R.id.sortfilter_sort_rv)
        // The sort screen offers 5 modes; waiting for all of them avoids matching against a
        // half-filled list.
        waitUntil { modes.rows().size == 5 }
        // The mode is found by its localized label and its radio clicked; choosing it is what
        // returns to the dictionaries.
        modes.rows().first { it.findViewById<android.widget.TextView>(R.id.sort_item_text).text == activity.getString(mode) }
            .findViewById<android.widget.CheckBox>(R.id.sort_item_radio).performClick()
        waitUntil { activity.shows(R.id.wordlist_tablayout) }
    }
}
