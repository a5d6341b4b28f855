/*
 * Keeps the values of SharedPrefRepository in one private SharedPreferences file. Each setter
 * writes through an editor with apply(), which updates memory at once and disk in the background,
 * then returns a Completable. Each getter reads its value at call time and wraps it in a Single,
 * using a default when the key is absent. Languages are stored as a language code plus a country
 * code and read back by the language code alone.
 */
package com.dornevan.lerni.data.repository.persistence

import android.content.Context
import android.content.SharedPreferences

import com.dornevan.lerni.data.model.LanguageModel.LanguageChoice
import com.dornevan.lerni.data.model.network.AuthTokenModel
import com.dornevan.lerni.utils.LanguageUtils
import com.dornevan.lerni.utils.extensions.asCompletable
import com.dornevan.lerni.utils.extensions.asSingle

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.util.Locale

import javax.inject.Inject

class SharedPrefRepositoryImpl @Inject constructor (private val context: Context): SharedPrefRepository {

    /**
     * Opened on first use rather than at construction, so building the repository does no file
     * access.
     */
    private val preference: SharedPreferences by lazy { context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE) }

    companion object {
        private const val PREF_FILE_NAME = "shared-pref"
        /**
         * These strings name the stored entries; renaming one makes values saved under the old
         * name unreachable, and clearData must list the same names.
         */
        private const val APPLICATION_LOGGED_IN_KEY = "APPLICATION_LOGGED_IN_KEY"
        private const val APPLICATION_AUTH_KEY = "APPLICATION_AUTH_KEY"
        private const val APPLICATION_REMEMBER_KEY = "APPLICATION_REMEMBER_KEY"
        private const val APPLICATION_LANGUAGE = "APPLICATION_LANGUAGE"
        private const val APPLICATION_COUNTRY = "APPLICATION_COUNTRY"
        private const val APPLICATION_TUTORIAL_ENABLED = "APPLICATION_TUTORIAL_ENABLED"
        private const val APPLICATION_LEARN_TUTORIAL_ENABLED = "APPLICATION_LEARN_TUTORIAL_ENABLED"
        private const val LEARNING_LANGUAGE = "LEARNING_LANGUAGE"
        private const val LEARNING_COUNTRY = "LEARNING_COUNTRY"
        private const val APPLICATION_IMMERSION_TUTORIAL_ENABLED = "APPLICATION_IMMERSION_TUTORIAL_ENABLED"
    }

    /**
     * The write happens when this method is called, not when the returned Completable is
     * subscribed, so the flag is stored even if nothing subscribes.
     */
    override fun setApplicationLoggedIn(isLoggedIn: Boolean): Completable {
        preference.edit().putBoolean(APPLICATION_LOGGED_IN_KEY, isLoggedIn).apply()
        return Unit.asCompletable()
    }

    /**
     * Read at call time; the result is false until a login has been stored.
     */
    override fun isApplicationLoggedIn(): Single<Boolean> =
        preference.getBoolean(APPLICATION_LOGGED_IN_KEY, false).asSingle()

    /**
     * Both tokens go through one editor, so they are committed together.
     */
    override fun setApplicationAuthKeys(authTokenModel: AuthTokenModel): Completable {
        preference.edit()
            .putString(APPLICATION_AUTH_KEY, authTokenModel.authToken)
            .putString(APPLICATION_REMEMBER_KEY, authTokenModel.rememberToken)
            .apply()
        return Unit.asCompletable()
    }

    override fun getApplicationAuthKeys(): Single<AuthTokenModel> {
        // A Single carries no null, so a missing token comes back empty: calls made with it are
        // refused, the token refresh fails and the user is sent to the welcome screen.
        val rememberKey = preference.getString(APPLICATION_REMEMBER_KEY, null)
        val authKey = preference.getString(APPLICATION_AUTH_KEY, null)

        return AuthTokenModel(authKey.orEmpty(), rememberKey.orEmpty()).asSingle()
    }

    /**
     * Both language setters share this code and differ only in the key pair, which keeps each
     * language's code and country in separate entries.
     */
    private fun setLanguage(languageKey: String, countryKey: String, languageChoice: LanguageChoice): Completable {
        preference.edit()
            .putString(languageKey, languageChoice.code)
            .putString(countryKey, languageChoice.countryCode)
            .apply()
        return Unit.asCompletable()
    }

    /**
     * Falls back to the device locale's language when nothing is stored; for example, a German
     * device with no saved choice looks up "de". ENGLISH.UK is used only if that lookup yields
     * null.
     */
    private fun getLanguage(languageKey: String): LanguageChoice {
        return preference.getString(languageKey, Locale.getDefault().language)
            ?.let { LanguageUtils.getLanguageChoice(it) }
            ?: LanguageChoice.ENGLISH.UK
    }

    override fun setApplicationLanguage(languageChoice: LanguageChoice) =
        setLanguage(APPLICATION_LANGUAGE, APPLICATION_COUNTRY, languageChoice)

    override fun getApplicationLanguage(): Single<LanguageChoice> =
        getLanguage(APPLICATION_LANGUAGE).asSingle()

    override fun setLearningLanguage(languageChoice: LanguageChoice) =
        setLanguage(LEARNING_LANGUAGE, LEARNING_COUNTRY, languageChoice)

    override fun getLearningLanguage(): Single<LanguageChoice> =
        getLanguage(LEARNING_LANGUAGE).asSingle()

    /**
     * Tutorials default to enabled, so they show until a setter stores false.
     */
    override fun getTutorialEnabled(): Single<Boolean> =
        preference.getBoolean(APPLICATION_TUTORIAL_ENABLED, true).asSingle()

    override fun setTutorialEnabled(enabled: Boolean): Completable {
        preference.edit().putBoolean(APPLICATION_TUTORIAL_ENABLED, enabled).apply()
        return Unit.asCompletable()
    }

    override fun getLearnTutorialShow(): Single<Boolean>  =
        preference.getBoolean(APPLICATION_LEARN_TUTORIAL_ENABLED, true).asSingle()

    override fun setLearnTutorialShow(show: Boolean): Completable {
        preference.edit().putBoolean(APPLICATION_LEARN_TUTORIAL_ENABLED, show).apply()
        return Unit.asCompletable()
    }

    /**
     * Both entries go through getLanguage, so unset ones fall back to the locale just as they do
     * in the single getters.
     */
    override fun getLanguages(): Single<Pair<LanguageChoice, LanguageChoice>> =
        Pair(getLanguage(APPLICATION_LANGUAGE), getLanguage(LEARNING_LANGUAGE)).asSingle()

    /**
     * Like the other tutorial flags, this one defaults to true.
     */
    override fun getImmersionTutorialShow(): Single<Boolean> =
        preference.getBoolean(APPLICATION_IMMERSION_TUTORIAL_ENABLED, true).asSingle()

    override fun setImmersionTutorialShow(show: Boolean): Completable {
        preference.edit().putBoolean(APPLICATION_IMMERSION_TUTORIAL_ENABLED, show).apply()
        return Unit.asCompletable()
    }

    /**
     * Removes all ten keys in one edit. Afterwards the getters return their defaults: not logged
     * in, empty tokens, locale-based languages and tutorials shown.
     */
    override fun clearData(): Completable {
        preference.edit()
            .remove(APPLICATION_LOGGED_IN_KEY)
            .remove(APPLICATION_AUTH_KEY)
            .remove(APPLICATION_REMEMBER_KEY)
            .remove(APPLICATION_LANGUAGE)
            .remove(APPLICATION_COUNTRY)
            .remove(APPLICATION_TUTORIAL_ENABLED)
            .remove(APPLICATION_LEARN_TUTORIAL_ENABLED)
            .remove(LEARNING_LANGUAGE)
            .remove(LEARNING_COUNTRY)
            .remove(APPLICATION_IMMERSION_TUTORIAL_ENABLED)
            .apply()
        return Unit.asCompletable()
    }
}
