/*
 * Learns a list as a swipeable card stack, checking the screens and the test server's known-word
 * records. Each test seeds lists and accounts on the server, opens the menu, starts learning a
 * list, and drags the stack. A right drag marks the top word known and a left drag marks it not
 * known. The stack's contents are read from the adapter's list past the layout manager's top
 * position. The tests also check the filter sheet, adding a word from the stack, the tutorial
 * preference, and the "Learn" analytics event logged on leaving through the menu. Logged events
 * are cleared before each test so that the last "Learn" event belongs to it.
 */
package com.dornevan.lerni.ui

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.shows
import com.dornevan.lerni.storeSignedInAccount
import com.dornevan.lerni.ui.MenuSteps.withText
import com.dornevan.lerni.ui.listadapters.CardStackAdapter
import com.dornevan.lerni.ui.main.MainActivity
import com.dornevan.lerni.waitUntil
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** J20: a list learnt as a card stack, with the tutorial, swipes, the filter sheet, a new word and the learn event. */
@RunWith(RobolectricTestRunner::class)
class LearnTest {

    /**
     * Reading this property also starts the shared server on first use.
     */
    private val server get() = TestServer.server

    @Before
    fun startServer() {
        server
        installPicassoProvider()
        // Clears the events left by earlier tests in the same process.
        Firebase.analytics.loggedEvents.clear()
    }

    /**
     * The card stack is the view that the drags are sent to.
     */
    private fun stack(activity: Activity) = activity.findViewById<CardStackView>(R.id.learn_cardstack)

    /** Words of the cards still in the stack, the top one first. */
    private fun cards(activity: Activity): List<String> = stack(activity).let { view ->
        (view.adapter as CardStackAdapter).currentList.drop((view.layoutManager as CardStackLayoutManager).topPosition).map { it.word }
    }

    /**
     * Null while the top card has not been laid out yet, so callers wait on it rather than assert
     * at once.
     */
    private fun topCardWord(activity: Activity) = stack(activity).let { view ->
        view.layoutManager!!.findViewByPosition((view.layoutManager as CardStackLayoutManager).topPosition)
            ?.findViewById<TextView>(R.id.learn_item_word)?.text?.toString()
    }

    /** A finger drag across the card stack, 40 % of its width to the right or left. */
    private fun drag(view: View, right: Boolean) {
        // The drag runs along the vertical middle of the view.
        val y = view.height / 2f
        val from = view.width / 2f
        // For a 400 px wide view, a right drag goes from x 200 to 360 and a left drag from 200 to
        // 40.
        val to = from + (if (right) 0.4f else -0.4f) * view.width
        val time = SystemClock.uptimeMillis()
        // Down, a midway move, a move to the end and up, all with one timestamp; each event is
        // recycled once dispatched.
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2,
            MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to).forEach { (action, x) ->
            MotionEvent.obtain(time, time, action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
        }
    }

    /**
     * The toolbar's edit button opens the filter sheet, and the option is picked by its label.
     */
    private fun filter(activity: Activity, option: Int) {
        MenuSteps.click(activity, R.id.toolbar_edit_btn)
        MenuSteps.clickInDialog(activity.getString(option))
    }

    @Test
    fun learnSwipesFiltersAddsAWordAndReportsProgress() {
        storeSignedInAccount("learn@lerni.test")
        // The user's id is needed to match entries in the server's known-word pairs.
        val me = MenuSteps.user("learn@lerni.test")
        // Plate and bowl start as known, and cup and fork as not known.
        val list = MenuSteps.addList("learn@lerni.test", "Kitchen", "cup" to "kubek", "plate" to "talerz", "bowl" to "miska",
            "fork" to "widelec", known = setOf("plate", "bowl"))
        // Matches known entries by this user and by the word's text, looking the word up by id.
        val knownOnServer = { word: String -> server.known.any { (user, id) -> user == me.id && server.words[id]?.word == word } }
        val activity = launchApp()
        MenuSteps.openMenu(activity)
        MenuSteps.learn(activity, "Kitchen")

        // The tutorial is shown first because this test does not turn off its preference.
        waitUntil { activity.shows(R.id.learn_tutorial_layout) }
        check(!activity.shows(R.id.learn_layout))
        MenuSteps.click(activity, R.id.learn_start_button)
        waitUntil { activity.shows(R.id.learn_layout) && topCardWord(activity) == "cup" }
        check(!activity.shows(R.id.learn_tutorial_layout))

        // A right drag on cup, which was not known, marks it known on the server.
        drag(stack(activity), right = true)
        waitUntil { knownOnServer("cup") && topCardWord(activity) == "plate" }
        // A left drag on plate, which was known, removes its known entry.
        drag(stack(activity), right = false)
        waitUntil { !knownOnServer("plate") && topCardWord(activity) == "bowl" }

        // The filters apply only to cards not yet swiped (bowl and fork); of these, only bowl is
        // known.
        filter(activity, R.string.alert_knownWords)
        waitUntil { cards(activity) == listOf("bowl") }
        filter(activity, R.string.alert_notKnowsWords)
        waitUntil { cards(activity) == listOf("fork") }
        // All words brings both remaining cards back, in list order.
        filter(activity, R.string.alert_allWords)
        waitUntil { cards(activity) == listOf("bowl", "fork") }

        // The floating button opens the add sheet, offering a new word.
        MenuSteps.click(activity, R.id.learn_fab)
        MenuSteps.clickInDialog(activity.getString(R.string.alert_newWord))
        waitUntil { MenuSteps.at(activity, R.id.wordAddFragment) && activity.shows(R.id.input_wordedit_title) }
        activity.findViewById<EditText>(R.id.input_wordedit_title).setText("spoon")
        MenuSteps.click(activity, R.id.wordedit_add_translation_btn)
        waitUntil { activity.shows(R.id.input_info) }
        activity.findViewById<EditText>(R.id.input_info).setText("łyżka")
        MenuSteps.click(activity, R.id.toolbar_save_btn)
        // Saving the translation returns to the word editor, and the second save stores the word.
        waitUntil { activity.shows(R.id.wordedit_translation_layout) }
        MenuSteps.click(activity, R.id.toolbar_save_btn)
        // The new word is added at the end of the remaining cards.
        waitUntil { MenuSteps.at(activity, R.id.learnFragment) && cards(activity) == listOf("bowl", "fork", "spoon") }
        // The word is stored on the server in this list, with the typed translation.
        check(server.words.values.any { it.listId == list.id && it.word == "spoon" && it.translation == "łyżka" })

        MenuSteps.click(activity, R.id.toolbar_hamburger)
        waitUntil { MenuSteps.at(activity, R.id.menuFragment) }
        // For 5 words of which 2 are known: 2 of 5 done gives 40, 1 of 2 known gives 50, and 1 of
        // 3 not known gives 33, rounded down.
        val params = Firebase.analytics.loggedEvents.last { it.first == "Learn" }.second
        // cup (not known) and plate (known) done of 5 words, 2 of them known
        assertEquals(mapOf("wordList_ID" to list.id, "allWords_doneAmount" to 2L, "knownWords_doneAmount" to 1L,
            "notKnownWords_doneAmount" to 1L, "allWords_donePercentage" to 40L, "knownWords_donePercentage" to 50L,
            "notKnownWords_donePercentage" to 33L), params!!.keySet().associateWith { params.get(it) })
    }

    /** A rotation keeps the session's progress, and a swiped word counts as the user marked it. */
    @Test
    fun aRotationKeepsTheSessionAndSwipesCountAsMarked() {
        storeSignedInAccount("rotate@lerni.test")
        val me = MenuSteps.user("rotate@lerni.test")
        MenuSteps.addList("rotate@lerni.test", "Hall", "coat" to "płaszcz", "hat" to "kapelusz", "shoe" to "but")
        // Turning the tutorial preference off makes the stack appear straight away.
        RuntimeEnvironment.getApplication().getSharedPreferences("shared-pref", 0).edit()
            .putBoolean("APPLICATION_LEARN_TUTORIAL_ENABLED", false).commit()
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        MenuSteps.openMenu(app.get())
        MenuSteps.learn(app.get(), "Hall")
        waitUntil { topCardWord(app.get()) == "coat" }

        // coat was not known, and is swiped as known
        drag(stack(app.get()), right = true)
        // coat is now known on the server, and hat is on top.
        waitUntil { server.known.any { (user, id) -> user == me.id && server.words[id]?.word == "coat" } && topCardWord(app.get()) == "hat" }
        app.recreate()
        // The recreated activity keeps the session: coat has been swiped, and hat and shoe remain.
        waitUntil { cards(app.get()) == listOf("hat", "shoe") }

        MenuSteps.click(app.get(), R.id.toolbar_hamburger)
        // The wait ends only once the menu has filled in the profile name, and the event is read
        // after that.
        waitUntil { MenuSteps.at(app.get(), R.id.menuFragment) && app.get().findViewById<TextView>(R.id.profile_username_textview).text.isNotEmpty() }
        val params = Firebase.analytics.loggedEvents.last { it.first == "Learn" }.second!!
        // coat counts under known, as the swipe marked it, although it started as not known.
        assertEquals(listOf(1L, 0L), listOf(params.getLong("knownWords_doneAmount"), params.getLong("notKnownWords_doneAmount")))
    }

    /** Someone else's list offers only browsing in the add sheet; a dismissed tutorial stays away. */
    @Test
    fun foreignListOffersNoNewWordAndTutorialStaysDismissed() {
        // author2 owns the list; the second stored account, learner2, is the one the app starts
        // signed in as.
        storeSignedInAccount("author2@lerni.test")
        val garden = MenuSteps.addList("author2@lerni.test", "Garden", "rose" to "róża")
        storeSignedInAccount("learner2@lerni.test")
        // The like is added directly on the server, so the list is shown among learner2's liked
        // lists on tab 2.
        server.likes.add(MenuSteps.user("learner2@lerni.test").id to garden.id)
        RuntimeEnvironment.getApplication().getSharedPreferences("shared-pref", 0).edit()
            .putBoolean("APPLICATION_LEARN_TUTORIAL_ENABLED", false).commit()
        val activity = launchApp()
        MenuSteps.openMenu(activity)
        MenuSteps.learn(activity, "Garden", tab = 2)

        waitUntil { activity.shows(R.id.learn_layout) && topCardWord(activity) == "rose" }
        // The tutorial stays hidden, because its preference was turned off.
        check(!activity.shows(R.id.learn_tutorial_layout))
        MenuSteps.click(activity, R.id.learn_fab)
        // The add sheet is read from the latest dialog's decor view, searched by option label.
        val sheet = { ShadowDialog.getLatestDialog()?.window?.decorView }
        waitUntil { sheet()?.withText(activity.getString(R.string.alert_browse)) != null }
        // Once the browse option is present, the new-word option is checked to be absent from the
        // same sheet.
        check(sheet()!!.withText(activity.getString(R.string.alert_newWord)) == null)
    }
}
