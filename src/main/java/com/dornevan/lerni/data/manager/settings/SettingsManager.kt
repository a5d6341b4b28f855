/*
 * Declares reactive access to stored user settings: the application and learning languages, a
 * login check, three separate tutorial flags, and logout. Reads return Single and writes return
 * Completable, so nothing runs until a caller subscribes.
 */
package com.dornevan.lerni.data.manager.settings

import com.dornevan.lerni.data.model.LanguageModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface SettingsManager {

    fun changeApplicationLanguage(languageChoice: LanguageModel.LanguageChoice): Completable

    fun getApplicationLanguage(): Single<LanguageModel.LanguageChoice>

    fun changeLearningLanguage(languageChoice: LanguageModel.LanguageChoice): Completable

    fun getLearningLanguage(): Single<LanguageModel.LanguageChoice>

    /**
     * Returns both language choices together in one Single as a Pair.
     */
    fun getLanguages(): Single<Pair<LanguageModel.LanguageChoice, LanguageModel.LanguageChoice>>

    fun isLoggedIn(): Single<Boolean>

    fun getTutorialEnabled(): Single<Boolean>

    fun setTutorialEnabled(enabled: Boolean): Completable

    fun getLearnTutorialEnabled(): Single<Boolean>

    fun setLearnTutorialEnabled(show: Boolean): Completable

    fun getImmersionTutorialEnabled(): Single<Boolean>

    fun setImmersionTutorialEnabled(show: Boolean): Completable

    fun logout(): Completable
}
