/*
 * Declares storage for login state, auth tokens, app and learning languages, and tutorial flags;
 * each setter returns a Completable and each getter a Single.
 */
package com.dornevan.lerni.data.repository.persistence

import com.dornevan.lerni.data.model.LanguageModel.LanguageChoice
import com.dornevan.lerni.data.model.network.AuthTokenModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface SharedPrefRepository {

    fun setApplicationLoggedIn(isLoggedIn: Boolean): Completable

    fun isApplicationLoggedIn(): Single<Boolean>

    fun setApplicationAuthKeys(authTokenModel: AuthTokenModel): Completable

    /**
     * A token that is not stored comes back as an empty string.
     */
    fun getApplicationAuthKeys(): Single<AuthTokenModel>

    fun setApplicationLanguage(languageChoice: LanguageChoice): Completable

    fun getApplicationLanguage(): Single<LanguageChoice>

    fun setLearningLanguage(languageChoice: LanguageChoice): Completable

    fun getLearningLanguage(): Single<LanguageChoice>

    /**
     * The pair holds the application language first and the learning language second.
     */
    fun getLanguages(): Single<Pair<LanguageChoice, LanguageChoice>>

    fun getTutorialEnabled(): Single<Boolean>

    fun setTutorialEnabled(enabled: Boolean): Completable

    fun getLearnTutorialShow(): Single<Boolean>

    fun setLearnTutorialShow(show: Boolean): Completable

    fun getImmersionTutorialShow(): Single<Boolean>

    fun setImmersionTutorialShow(show: Boolean): Completable

    /**
     * Removes every stored value, after which the getters give their defaults again, such as not
     * logged in and tutorials on.
     */
    fun clearData(): Completable
}
