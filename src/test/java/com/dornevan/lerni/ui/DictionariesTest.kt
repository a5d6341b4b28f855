package com.dornevan.lerni.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.shows
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.ui.browse.createList
import com.dornevan.lerni.ui.browse.dictionariesPage
import com.dornevan.lerni.ui.browse.nav
import com.dornevan.lerni.ui.browse.signInLearningEnglish
import com.dornevan.lerni.ui.browse.texts
import com.dornevan.lerni.ui.browse.rows
import com.dornevan.lerni.waitUntil
import com.google.android.material.tabs.TabLayout
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowView
import java.time.Duration

/** J7: the dictionaries' three tabs, paging, pull to refresh, own lists marked, placeholder, banner. */
@RunWith(RobolectricTestRunner::class)
class DictionariesTest {

    @Before
    fun startServer() {
        TestServer.server
        installPicassoProvider()
    }

    // A common phone's screen, with text measured as a device does: a first page of 5 rows must
    // overfill its list area to be scrolled
    @Config(qualifiers = "w393dp-h851dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun tabsPageRefreshAndBanner() {
        val token = signInLearningEnglish("dictionaries@lerni.test")
        repeat(7) { createList(token, "Mine $it") }
        val activity = launchApp()
        waitUntil { activity.shows(R.id.wordlist_tablayout) }

        // My lists: a first page of 5 own lists, each marked with its star; scrolling down loads the rest
        val mine = activity.dictionariesPage(0)
        val mineRows = mine.findViewById<RecyclerView>(R.id.wordlist_recycler_view)
        waitUntil { mineRows.rows().size == 5 }
        check(mineRows.rows().all { it.findViewById<View>(R.id.wordlist_item_liked_checbox_layout).isShown })
        settle()
        val scroll = mine.findViewById<NestedScrollView>(R.id.wordlist_scroll)
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        waitUntil { mineRows.rows().size == 7 }
        check(mineRows.texts(R.id.wordlist_item_title).toSet() == (0..6).map { "Mine $it" }.toSet())

        // Pull to refresh (from the top) reloads the first page, now with a list made meanwhile
        createList(token, "Newest")
        scroll.scrollTo(0, 0)
        pull(mine.findViewById(R.id.wordlist_swiperefresh))
        waitUntil { mineRows.texts(R.id.wordlist_item_title).firstOrNull() == "Newest" }
        check(mineRows.rows().size == 5)

        // Recommended: the teacher's featured English→Polish lists, not marked as own
        activity.findViewById<TabLayout>(R.id.wordlist_tablayout).getTabAt(1)!!.view.performClick()
        val featured = activity.dictionariesPage(1).findViewById<RecyclerView>(R.id.wordlist_recycler_view)
        waitUntil { featured.rows().size == 3 }
        check(featured.texts(R.id.wordlist_item_title).toSet() == setOf("Fruit", "Travel", "Phrasal verbs"))
        check(featured.texts(R.id.wordlist_item_author).all { it == "TeacherAnna" })
        check(featured.rows().none { it.findViewById<View>(R.id.wordlist_item_liked_checbox_layout).isShown })

        // Favourite: nothing liked yet, so the placeholder shows
        activity.findViewById<TabLayout>(R.id.wordlist_tablayout).getTabAt(2)!!.view.performClick()
        waitUntil { activity.dictionariesPage(2).findViewById<View>(R.id.wordlist_nowordlist_placeholder).isShown }

        // The banner's action opens the ad screen and back returns; its close hides it for good
        activity.findViewById<TabLayout>(R.id.wordlist_tablayout).getTabAt(0)!!.view.performClick()
        waitUntil { activity.dictionariesPage(0).findViewById<View>(R.id.wordlist_adv).isShown }
        activity.dictionariesPage(0).findViewById<View>(R.id.adv_action_btn).performClick()
        waitUntil { activity.nav().currentDestination?.id == R.id.advertisementFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.nav().currentDestination?.id == R.id.wordListDashboardFragment && activity.shows(R.id.wordlist_tablayout) }
        waitUntil { activity.dictionariesPage(0).findViewById<View>(R.id.wordlist_adv).isShown }
        activity.dictionariesPage(0).findViewById<View>(R.id.adv_close_btn).performClick()
        check(!activity.dictionariesPage(0).findViewById<View>(R.id.wordlist_adv).isShown)
        val again = launchApp()
        waitUntil { again.shows(R.id.wordlist_tablayout) && again.dictionariesPage(0).findViewById<RecyclerView>(R.id.wordlist_recycler_view).rows().isNotEmpty() }
        settle()
        check(!again.dictionariesPage(0).findViewById<View>(R.id.wordlist_adv).isShown)
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * A user's pull down from the top of the list. The spinner's move into place is a view
     * animation whose end (which starts the refresh) a device reports while drawing its frames, so
     * the frames of the spinner are drawn here too.
     */
    private fun pull(layout: SwipeRefreshLayout) {
        ShadowView.setUseRealViewAnimations(true)
        try {
            val t = SystemClock.uptimeMillis()
            fun touch(action: Int, y: Float) =
                layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, layout.width / 2f, y, 0))
            touch(MotionEvent.ACTION_DOWN, 10f)
            for (y in listOf(60f, 200f, 400f, 600f, 800f)) touch(MotionEvent.ACTION_MOVE, y)
            touch(MotionEvent.ACTION_UP, 800f)
            val spinner = (0 until layout.childCount).map { layout.getChildAt(it) }.first { it !is NestedScrollView }
            val drawChild = ViewGroup::class.java.getDeclaredMethod("drawChild", Canvas::class.java, View::class.java, Long::class.javaPrimitiveType)
                .apply { isAccessible = true }
            val canvas = Canvas(Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888))
            repeat(6) {
                drawChild.invoke(layout, canvas, spinner, SystemClock.uptimeMillis())
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        } finally {
            ShadowView.setUseRealViewAnimations(false)
        }
    }
}
