/*
 * Seeds seven lists for one author directly on the server, signs a second account in, and opens
 * the author through the search screen's fourth tab. The author's screen first shows five lists,
 * newest first, and scrolling to the bottom loads the other two. Tapping the last row opens that
 * list's detail, which shows its title and its author.
 */
package com.dornevan.lerni.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.postToServer
import com.dornevan.lerni.shows
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.ui.browse.createList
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

/** J18: an author's name and lists, paging on scroll, a list opens its detail. */
@RunWith(RobolectricTestRunner::class)
class AuthorListsTest {

    @Before
    fun startServer() {
        TestServer.server
        installPicassoProvider()
    }

    @Test
    fun authorListsPageAndOpen() {
        // The author registers over HTTP rather than through the screens; its auth token is cut
        // from the answer's JSON with a regex.
        val answer = postToServer("account/register",
            """{"email":"writer@lerni.test","password":"secret1","repeatPassword":"secret1","nick":"WriterOla","tos":true}""")
        val writer = Regex("\"auth\":\"([^\"]+)\"").find(answer)!!.groupValues[1]
        // The pause keeps the creation moments apart, so the newest-first order checked below is
        // fixed.
        repeat(7) { createList(writer, "Ola list $it"); Thread.sleep(2) }
        signInLearningEnglish("reader@lerni.test")
        val activity = launchApp()
        waitUntil { activity.shows(R.id.toolbar_search_btn) }
        activity.findViewById<View>(R.id.toolbar_search_btn).performClick()
        waitUntil { activity.shows(R.id.wordlistsearch_search_view) }
        // getTabAt(3) is the fourth tab, whose results appear in wordlistsearch_authors_rv.
        activity.findViewById<TabLayout>(R.id.wordlistsearch_tablayout).getTabAt(3)!!.view.performClick()
        // The SearchView's inner text field has the framework id search_src_text, looked up by
        // name.
        activity.findViewById<EditText>(activity.resources.getIdentifier("android:id/search_src_text", null, null)).setText("WriterOla")
        val authors = activity.findViewById<RecyclerView>(R.id.wordlistsearch_authors_rv)
        // Rows appear once the search has reached the server, and only WriterOla matches.
        waitUntil { authors.texts(R.id.authoritem_name) == listOf("WriterOla") }
        authors.rows()[0].performClick()

        waitUntil { activity.nav().currentDestination?.id == R.id.authorWordListFragment && activity.shows(R.id.authorwordlist_rv) }
        val lists = activity.findViewById<RecyclerView>(R.id.authorwordlist_rv)
        // The first page holds five lists: 6 down to 2.
        waitUntil { lists.rows().size == 5 }
        check(activity.findViewById<TextView>(R.id.profile_username_textview).text == "WriterOla")
        check(lists.texts(R.id.wordlist_item_title) == (6 downTo 2).map { "Ola list $it" })
        // Scrolling by the child's full height reaches the bottom and loads the next page, giving
        // 5 + 2 = 7 rows.
        activity.findViewById<NestedScrollView>(R.id.authorwordlist_scroll).let { it.scrollTo(0, it.getChildAt(0).height) }
        waitUntil { lists.rows().size == 7 }
        check(lists.texts(R.id.wordlist_item_title) == (6 downTo 0).map { "Ola list $it" })

        // Row 6 is the oldest list, Ola list 0.
        lists.rows()[6].performClick()
        waitUntil { activity.nav().currentDestination?.id == R.id.wordListDetailFragment && activity.shows(R.id.text_wordlistdetail_title) }
        waitUntil { activity.findViewById<TextView>(R.id.text_wordlistdetail_title).text == "Ola list 0" }
        check(activity.findViewById<TextView>(R.id.author_name_text).text == "WriterOla")
    }
}
