package com.dornevan.lerni.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import com.google.android.material.tabs.TabLayout
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.shows
import com.dornevan.lerni.storeSignedInAccount
import com.dornevan.lerni.ui.learn.LearnFragmentArgs
import com.dornevan.lerni.ui.main.MainActivity
import com.dornevan.lerni.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** Steps shared by the menu and learn tests: server lists, opening the menu, picking a list to learn. */
object MenuSteps {
    private val server get() = TestServer.server

    fun user(email: String): StubServer.User = server.users.values.first { it.email == email }

    private var added = 0

    /** Puts an own list of [email] with these words (word to translation) on the server; [known] words are marked known. */
    fun addList(email: String, name: String, vararg words: Pair<String, String>, known: Set<String> = emptySet(),
                translation: String = "english"): StubServer.WordList = synchronized(server) {
        val owner = user(email)
        val n = ++added
        StubServer.WordList("lm$n", owner.id, System.currentTimeMillis(), "26A69A").also { list ->
            list.name = name; list.langOriginal = "english"; list.langTranslation = translation; list.level = "easy"
            server.lists[list.id] = list
            words.forEach { (word, translated) ->
                server.words["wm$n-$word"] = StubServer.Word("wm$n-$word", list.id).apply { this.word = word; this.translation = translated }
                if (word in known) server.known.add(owner.id to "wm$n-$word")
            }
        }
    }

    fun nav(activity: Activity) = Navigation.findNavController(activity, R.id.nav_host_fragment)

    fun at(activity: Activity, destination: Int) = nav(activity).currentDestination?.id == destination

    fun click(activity: Activity, id: Int) {
        waitUntil { activity.shows(id) }
        activity.findViewById<View>(id).performClick()
    }

    /** From the dictionaries (the start of a signed-in app), the toolbar menu button. */
    fun openMenu(activity: Activity) {
        click(activity, R.id.toolbar_hamburger)
        waitUntil { at(activity, R.id.menuFragment) && activity.shows(R.id.menu_learn_layout) }
    }

    /** In the menu, "learn" and then the list named [name] in the picker sheet, on its tab [tab]; [whileOpen] runs once the sheet shows. */
    fun learn(activity: Activity, name: String, tab: Int = 0, whileOpen: () -> Unit = {}) {
        click(activity, R.id.menu_learn_layout)
        val sheet = { ShadowDialog.getLatestDialog()?.window?.decorView }
        waitUntil { sheet()?.findViewById<TabLayout>(R.id.wordlist_tablayout)?.isShown == true }
        whileOpen()
        sheet()!!.findViewById<TabLayout>(R.id.wordlist_tablayout).getTabAt(tab)!!.select()
        lateinit var row: View
        waitUntil { sheet()?.withText(name)?.let { row = it } != null }
        clickable(row).performClick()
        waitUntil { at(activity, R.id.learnFragment) }
    }

    /** The view showing exactly [text], within this one. */
    fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).withText(text) }.firstOrNull()
        else -> null
    }

    /** The view that takes a tap on [view]: itself or the nearest ancestor with a click listener. */
    fun clickable(view: View): View =
        if (view.hasOnClickListeners() || view.parent !is View) view else clickable(view.parent as View)

    /** Taps the row showing [text] in the latest dialog (a bottom sheet menu). */
    fun clickInDialog(text: String) {
        lateinit var found: View
        waitUntil {
            ShadowDialog.getLatestDialog()?.window?.decorView?.withText(text)?.let { found = it } != null
        }
        clickable(found).performClick()
    }
}

/** J19: the menu shows the user and the interface language; its rows open their screens; "learn" picks a list. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Before
    fun startServer() {
        TestServer.server
        installPicassoProvider()
    }

    @Test
    fun menuShowsTheUserAndOpensItsScreens() {
        storeSignedInAccount("menu@lerni.test")
        MenuSteps.user("menu@lerni.test").apply { firstName = "Mia"; lastName = "Lane" }
        // Polish interface, learning English: the menu must show the Polish flag; the list is one for that pair
        RuntimeEnvironment.getApplication().getSharedPreferences("shared-pref", 0).edit()
            .putString("APPLICATION_LANGUAGE", "pl").putString("LEARNING_LANGUAGE", "en").commit()
        MenuSteps.addList("menu@lerni.test", "Pantry", "cup" to "kubek", translation = "polish")
        val activity = launchApp()
        MenuSteps.openMenu(activity)

        waitUntil { activity.findViewById<TextView>(R.id.profile_username_textview).text.toString() == "Mia Lane" }
        assertEquals("member", activity.findViewById<TextView>(R.id.profile_status_text).text.toString())
        val flag = activity.findViewById<ImageView>(R.id.profile_language_image).drawable
        assertEquals(R.drawable.flag_polish, shadowOf(flag).createdFromResId)

        for ((row, screen) in listOf(R.id.menu_settings_layout to R.id.settingsMenuFragment,
                R.id.menu_repetitions_layout to R.id.repetitionsFragment)) {
            MenuSteps.click(activity, row)
            waitUntil { MenuSteps.at(activity, screen) }
            activity.onBackPressedDispatcher.onBackPressed()
            waitUntil { MenuSteps.at(activity, R.id.menuFragment) }
        }
        MenuSteps.click(activity, R.id.menu_dictionary_layout)
        waitUntil { MenuSteps.at(activity, R.id.wordListDashboardFragment) && activity.shows(R.id.wordlist_tablayout) }

        MenuSteps.openMenu(activity)
        MenuSteps.learn(activity, "Pantry")
        check(!ShadowDialog.getLatestDialog().isShowing) { "the picker sheet stays open" }
        val args = LearnFragmentArgs.fromBundle(MenuSteps.nav(activity).currentBackStackEntry!!.arguments!!)
        assertEquals(listOf("cup"), args.wordListDetail.words.map { it.word })
    }

    /** The picker sheet, left open while the app goes to the background and back, still picks a list. */
    @Test
    fun pickerSheetStillPicksAfterTheAppReturnsFromTheBackground() {
        storeSignedInAccount("picker@lerni.test")
        MenuSteps.addList("picker@lerni.test", "Attic", "box" to "pudło")
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        MenuSteps.openMenu(app.get())
        MenuSteps.learn(app.get(), "Attic") { app.pause().stop().restart().start().resume() }
        assertEquals("Attic", LearnFragmentArgs.fromBundle(MenuSteps.nav(app.get()).currentBackStackEntry!!.arguments!!).wordListDetail.name)
    }
}
