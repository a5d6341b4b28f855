/*
 * Tests language choice after sign-in and later from within the app. It reads the results from the
 * app's "shared-pref" preferences, from the default locale, and from strings resolved for the
 * expected language. Choosing an interface language stores it and recreates the activity. The
 * tests therefore keep the Robolectric controller and wait until app.get() returns a new instance
 * before reading any screen. Each test restores the JVM default locale afterwards, because
 * applying a language changes it.
 */
package com.dornevan.lerni.ui

import android.content.res.Configuration
import android.os.Looper
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.shows
import com.dornevan.lerni.storeSignedInAccount
import com.dornevan.lerni.ui.AccountScreens.logInFromWelcome
import com.dornevan.lerni.ui.AccountScreens.pickLanguage
import com.dornevan.lerni.ui.AccountScreens.tap
import com.dornevan.lerni.ui.AccountScreens.tapWhenShown
import com.dornevan.lerni.ui.AccountScreens.textOf
import com.dornevan.lerni.ui.main.MainActivity
import com.dornevan.lerni.waitUntil
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J6: after sign-in the interface language is chosen (stored, applied, activity recreated showing
 * that language's strings), then the learning language, then the dictionaries; either one changed
 * later from the dictionaries' toolbar flag or from settings returns back there.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    /**
     * Captured when the test instance is built, before any test can change the default locale.
     */
    private val deviceLocale = Locale.getDefault()
    /**
     * The same preferences file the app writes its APPLICATION_LANGUAGE and LEARNING_LANGUAGE keys
     * to.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("shared-pref", 0)

    @Before
    fun startServer() {
        TestServer.server
        installPicassoProvider()
    }

    /**
     * Without this, a locale applied in one test, such as sl-SI, would carry over into the next.
     */
    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    /** The app's string as the given language's resources have it. */
    private fun string(id: Int, language: String) = RuntimeEnvironment.getApplication()
        .createConfigurationContext(Configuration().apply { setLocale(Locale(language)) }).getString(id)

    @Test
    fun afterSignInPolishInterfaceThenLearningLanguageThenTheDictionaries() {
        // The controller is kept because the language choice recreates the activity, and app.get()
        // then returns the new one.
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        val first = app.get()
        first.logInFromWelcome("teacher@lerni.test", "teacher1")
        first.pickLanguage("Polski")
        first.tap(R.id.language_button)

        // The identity check stops the wait from passing on the old activity's language button
        // before recreation.
        waitUntil { app.get() !== first && app.get().shows(R.id.language_button) }
        assertEquals("pl", prefs.getString("APPLICATION_LANGUAGE", null))
        // The expected title is resolved from Polish resources rather than written out, so it
        // follows the translation files.
        assertEquals(string(R.string.lang_learnTitle, "pl"), app.get().textOf(R.id.language_title))
        // The learning language is picked by English's name as the Polish interface shows it.
        app.get().pickLanguage(string(R.string.lang_english, "pl"))
        app.get().tap(R.id.language_button)

        // The dictionaries' tab layout appearing means the flow has moved past the language
        // screens.
        waitUntil { app.get().shows(R.id.wordlist_tablayout) }
        assertEquals(string(R.string.dict_title, "pl"), app.get().textOf(R.id.toolbar_title))
        assertEquals("en", prefs.getString("LEARNING_LANGUAGE", null))
    }

    /** The last row tapped stays the pick when the list scrolls; Slovenian is applied with its own country. */
    @Test
    fun theLastTappedRowIsPickedAndSlovenianGetsItsCountry() {
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        val first = app.get()
        first.logInFromWelcome("teacher@lerni.test", "teacher1")
        // Scrolls the language list and lets the main looper run in 50 ms steps until the row at
        // that position is bound.
        val scrollTo = { position: Int ->
            first.findViewById<RecyclerView>(R.id.recycler_language).let { list ->
                list.scrollToPosition(position)
                waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); list.findViewHolderForAdapterPosition(position) != null }
            }
        }
        first.pickLanguage("Deutsch")
        // The Deutsch row scrolls out of view before the second pick, so the test checks that a
        // rebound row does not bring back the earlier choice.
        scrollTo(9)
        first.pickLanguage("Slovenščina")
        // Scrolled back, the rows are bound anew
        scrollTo(0)
        // Confirming after scrolling back shows that the stored pick is Slovenian, the last row
        // tapped.
        first.tap(R.id.language_button)

        waitUntil { app.get() !== first && app.get().shows(R.id.language_button) }
        assertEquals("sl", prefs.getString("APPLICATION_LANGUAGE", null))
        // The applied locale carries the country SI, not only the language code.
        assertEquals("SI", Locale.getDefault().country)
    }

    /** Back on the sign-in's language screen leads to the start screen, and back there leaves the app. */
    @Test
    fun backFromTheLanguageScreenThenTheStartScreenLeavesTheApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.logInFromWelcome("teacher@lerni.test", "teacher1")
        waitUntil { activity.shows(R.id.language_button) }
        // Back from the language screen shown after sign-in.
        activity.onBackPressedDispatcher.onBackPressed()
        val nav = { Navigation.findNavController(activity, R.id.nav_host_fragment) }
        // Waits for the start screen, which is the splash destination in the nav graph.
        waitUntil { nav().currentDestination?.id == R.id.splashFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        // A second back from the start screen finishes the activity, leaving the app.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun changedFromTheToolbarFlagOrFromSettingsEachReturnsBack() {
        // With an account already stored, the app starts past sign-in.
        storeSignedInAccount("languages@lerni.test")
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The toolbar flag opens the learning-language picker.
        app.get().tapWhenShown(R.id.toolbar_lang_btn)
        app.get().pickLanguage(string(R.string.lang_german, "en"))
        app.get().tap(R.id.language_button)
        waitUntil { app.get().shows(R.id.wordlist_tablayout) }
        // The learning-language change returns to the dictionaries without an interface change.
        assertEquals("de", prefs.getString("LEARNING_LANGUAGE", null))

        // Kept for the identity check, because changing the interface language recreates the
        // activity.
        val before = app.get()
        before.tapWhenShown(R.id.toolbar_hamburger)
        before.tapWhenShown(R.id.menu_settings_layout)
        before.tapWhenShown(R.id.settingsmenu_app_lang_layout)
        before.pickLanguage("Polski")
        before.tap(R.id.language_button)
        // After recreation the app lands back on settings rather than on the dictionaries.
        waitUntil { app.get() !== before && app.get().shows(R.id.settingsmenu_logout_text) }
        assertEquals(string(R.string.set_title, "pl"), app.get().textOf(R.id.toolbar_title))
        // Settings shows the learning language in lowercase, here German's name in Polish.
        assertEquals(string(R.string.lang_german, "pl").lowercase(), app.get().textOf(R.id.settingsmenu_learn_lang_text))
    }
}
