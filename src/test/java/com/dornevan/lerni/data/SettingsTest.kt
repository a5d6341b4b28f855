/*
 * Exercises SettingsManagerImpl over a real SharedPrefRepositoryImpl. Language defaults follow
 * Locale.getDefault(), which the tests change and @After restores. Changed languages read back as
 * a pair, and the logged-in flag decides whether SessionTokenUtil is given the stored tokens.
 * Writes are subscribed with test() and not awaited, so the pair check retries until both stored
 * values are seen.
 */
package com.dornevan.lerni.data

import org.robolectric.RuntimeEnvironment
import com.dornevan.lerni.data.manager.settings.SettingsManagerImpl
import com.dornevan.lerni.data.model.LanguageModel.LanguageChoice
import com.dornevan.lerni.data.model.network.AuthTokenModel
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepositoryImpl
import com.dornevan.lerni.utils.SessionTokenUtil
import com.dornevan.lerni.waitUntil
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Stored settings through SettingsManagerImpl over the app's SharedPreferences repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsTest {

    private val repository = SharedPrefRepositoryImpl(RuntimeEnvironment.getApplication())
    private val settings = SettingsManagerImpl(repository)
    /**
     * Captured when the test instance is built, so restoreLocale can put back the JVM default that
     * each test changes.
     */
    private val deviceLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    /**
     * Fails the test on any error instead of rethrowing it, and single() requires exactly one
     * emitted value.
     */
    private fun <T : Any> Single<T>.await(): T {
        val observer = test()
        waitUntil { observer.values().isNotEmpty() }
        observer.assertNoErrors()
        return observer.values().single()
    }

    @Test
    fun languagesDefaultToTheDeviceLocaleThenUkEnglishAndReadBackWhenChanged() {
        // A Polish default locale gives Polish as the interface language; a Japanese one gives UK
        // English as the learning language, the fallback this test expects.
        Locale.setDefault(Locale("pl", "PL"))
        assertEquals(LanguageChoice.POLISH, settings.getApplicationLanguage().await())
        Locale.setDefault(Locale("ja", "JP"))
        assertEquals(LanguageChoice.ENGLISH.UK, settings.getLearningLanguage().await())

        settings.changeApplicationLanguage(LanguageChoice.GERMAN).test()
        settings.changeLearningLanguage(LanguageChoice.SERBIAN).test()
        // The two writes were not awaited, so the read is repeated until both are stored.
        waitUntil { settings.getLanguages().await() == Pair(LanguageChoice.GERMAN, LanguageChoice.SERBIAN) }
    }

    @Test
    fun loggedInFlagRestoresTheSessionTokenAndLogoutClearsEverything() {
        // Cleared first because the token is global and an earlier test may have set it.
        SessionTokenUtil.sessionToken = null
        assertFalse(settings.isLoggedIn().await())
        assertNull(SessionTokenUtil.sessionToken)

        repository.setApplicationAuthKeys(AuthTokenModel("auth-1", "remember-1")).test()
        repository.setApplicationLoggedIn(true).test()
        // A learning language stored before logout lets the last lines show that logout removes
        // it.
        settings.changeLearningLanguage(LanguageChoice.FRENCH).test()
        assertTrue(settings.isLoggedIn().await())
        assertEquals(AuthTokenModel("auth-1", "remember-1"), SessionTokenUtil.sessionToken)

        val logout = settings.logout().test()
        // logout resets the in-memory token; the stored flag is read back only after that.
        waitUntil { SessionTokenUtil.sessionToken == null }
        assertFalse(settings.isLoggedIn().await())
        Locale.setDefault(Locale("it", "IT"))
        // With an Italian locale the learning language comes back as Italian, not French, so the
        // stored choice was cleared.
        assertEquals(LanguageChoice.ITALIAN, settings.getLearningLanguage().await())
    }
}
