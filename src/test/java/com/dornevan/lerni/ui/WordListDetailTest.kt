/*
 * Follows a featured list from the dictionaries screen into its detail and on to the screens it
 * links to. The account learns English with a Polish interface, so the featured tab (tab 1) holds
 * three lists. openFruit picks Fruit there, and reopenFruit goes back through the toolbar before
 * doing the same again. One test walks the whole path in order: header texts, tag chips and words,
 * a word's sound, the tutorial's two buttons, a tag chip into the search screen, and then back to
 * the author row and the author's lists.
 */
package com.dornevan.lerni.ui

import android.media.MediaPlayer
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.shows
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.ui.browse.dictionariesPage
import com.dornevan.lerni.ui.browse.nav
import com.dornevan.lerni.ui.browse.rows
import com.dornevan.lerni.ui.browse.signInLearningEnglish
import com.dornevan.lerni.ui.browse.texts
import com.dornevan.lerni.ui.main.MainActivity
import com.dornevan.lerni.waitUntil
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** J10: a list's detail, a word's sound, the tutorial, a tag to search, the author to their lists. */
@RunWith(RobolectricTestRunner::class)
class WordListDetailTest {

    @Before
    fun startServer() {
        TestServer.server
        installPicassoProvider()
    }

    @Test
    fun showsTheListPlaysSoundsAndLeadsToTagAndAuthor() {
        val server = TestServer.server
        signInLearningEnglish("detail@lerni.test")
        // apple's id is read from the server's words so that the sound URL registered with the
        // media player matches the one the row plays.
        val apple = server.words.values.first { it.word == "apple" }.id
        // Host setup: the sound URL the server gives is known to the media player
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("${server.url}sounds/$apple.wav"), ShadowMediaPlayer.MediaInfo(400, 0))
        var player: MediaPlayer? = null
        // The create listener keeps the last MediaPlayer made, so the later wait sees the one the
        // sound tap produced.
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        val activity = launchApp()
        openFruit(activity)

        check(activity.text(R.id.text_wordlistdetail_title) == "Fruit" && activity.text(R.id.text_wordlistdetail_info) == "Everyday fruit")
        check(activity.text(R.id.wordlist_lang_from_text) == activity.getString(R.string.lang_english))
        check(activity.text(R.id.wordlist_lang_to_text) == activity.getString(R.string.lang_polish))
        check(activity.text(R.id.wordlist_level_text) == activity.getString(R.string.level_easy))
        check(activity.text(R.id.author_name_text) == "TeacherAnna")
        val chips = activity.findViewById<ChipGroup>(R.id.wordlistdetail_chip_group)
        check((0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() } == listOf("#food", "#fruit"))
        val words = activity.findViewById<RecyclerView>(R.id.wordlistdetail_rv)
        // Rows appear only once they are bound, so the count of four is awaited before their order
        // is checked.
        waitUntil { words.rows().size == 4 }
        check(words.texts(R.id.text_worditem_from) == listOf("apple", "pear", "plum", "cherry"))
        check(words.texts(R.id.text_worditem_to)[0] == "jabłko")

        // The word's sound plays
        words.rows()[0].findViewById<View>(R.id.worditem_layout_sound).performClick()
        waitUntil { player?.isPlaying == true }

        // The tutorial shows again after a plain close, but not after "never show"
        check(activity.shows(R.id.wordlistdetail_tutorial))
        activity.findViewById<View>(R.id.adv_close_btn).performClick()
        check(!activity.shows(R.id.wordlistdetail_tutorial))
        reopenFruit(activity)
        // After the plain close, the tutorial is awaited rather than checked at once, since it
        // need not show by the time openFruit's title wait ends.
        waitUntil { activity.shows(R.id.wordlistdetail_tutorial) }
        activity.findViewById<View>(R.id.adv_action_btn).performClick()
        check(!activity.shows(R.id.wordlistdetail_tutorial))
        reopenFruit(activity)
        check(!activity.shows(R.id.wordlistdetail_tutorial))

        // A tag opens the search for that tag's lists
        chips.getChildAt(0).performClick()
        waitUntil { activity.nav().currentDestination?.id == R.id.wordListSearchFragment && activity.shows(R.id.wordlistsearch_list_rv) }
        check(activity.findViewById<SearchView>(R.id.wordlistsearch_search_view).query.toString() == "#food")
        // A tag opens the search on tab position 1, and the only result expected for #food is
        // Fruit.
        check(activity.findViewById<TabLayout>(R.id.wordlistsearch_tablayout).selectedTabPosition == 1)
        waitUntil { activity.findViewById<RecyclerView>(R.id.wordlistsearch_list_rv).texts(R.id.wordlist_item_title) == listOf("Fruit") }

        // The author opens the author's lists
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.shows(R.id.author_wordlistdetail) && activity.text(R.id.author_name_text) == "TeacherAnna" }
        activity.findViewById<View>(R.id.author_wordlistdetail).performClick()
        waitUntil { activity.nav().currentDestination?.id == R.id.authorWordListFragment && activity.shows(R.id.authorwordlist_rv) }
        // There are three author lists, and the profile shows the full name, not the TeacherAnna
        // username seen on the detail.
        waitUntil { activity.findViewById<RecyclerView>(R.id.authorwordlist_rv).rows().size == 3 }
        check(activity.text(R.id.profile_username_textview) == "Anna Nowak")
    }

    /**
     * Reads a view's text as a String; the lookup assumes the id belongs to a TextView.
     */
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun openFruit(activity: MainActivity) {
        waitUntil { activity.shows(R.id.wordlist_tablayout) }
        // Tab 1 is the featured tab, and its page comes through dictionariesPage, which waits
        // until ViewPager2 has built it.
        activity.findViewById<TabLayout>(R.id.wordlist_tablayout).getTabAt(1)!!.view.performClick()
        val featured = activity.dictionariesPage(1).findViewById<RecyclerView>(R.id.wordlist_recycler_view)
        waitUntil { featured.rows().size == 3 }
        // Rows are matched by title, because the test does not fix the order of the three featured
        // lists.
        featured.rows().first { it.findViewById<TextView>(R.id.wordlist_item_title).text == "Fruit" }.performClick()
        waitUntil { activity.shows(R.id.text_wordlistdetail_title) && activity.text(R.id.text_wordlistdetail_title) == "Fruit" }
    }

    private fun reopenFruit(activity: MainActivity) {
        // openFruit begins by waiting for the dictionaries tab layout, so this back tap has to
        // lead there.
        activity.findViewById<View>(R.id.toolbar_back_btn).performClick()
        openFruit(activity)
    }
}
