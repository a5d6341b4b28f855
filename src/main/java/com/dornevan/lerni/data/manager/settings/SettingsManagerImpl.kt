/*
 * Implements SettingsManager as a thin layer over SharedPrefRepository. Every method forwards to
 * the matching repository call and then applies subscribeOnIo and observeOnMainThread. Two methods
 * also touch the shared SessionTokenUtil.sessionToken. isLoggedIn fills it from the stored auth
 * keys when the stored login flag is true, and logout clears it once stored data is removed.
 * Within this class, the token is assigned a value only through a successful isLoggedIn that
 * returns true.
 */
package com.dornevan.lerni.data.manager.settings

import com.dornevan.lerni.data.model.LanguageModel
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepository
import com.dornevan.lerni.utils.SessionTokenUtil
import com.dornevan.lerni.utils.extensions.observeOnMainThread
import com.dornevan.lerni.utils.extensions.subscribeOnIo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class SettingsManagerImpl @Inject constructor(
    private val sharedPrefRepository: SharedPrefRepository
) : SettingsManager {

    override fun changeApplicationLanguage(
        languageChoice: LanguageModel.LanguageChoice
    ): Completable =
        sharedPrefRepository.setApplicationLanguage(languageChoice)
            .subscribeOnIo()
            .observeOnMainThread()

    override fun getApplicationLanguage(): Single<LanguageModel.LanguageChoice> =
        sharedPrefRepository.getApplicationLanguage()
            .subscribeOnIo()
            .observeOnMainThread()

    override fun changeLearningLanguage(
        languageChoice: LanguageModel.LanguageChoice
    ): Completable =
        sharedPrefRepository.setLearningLanguage(languageChoice)
            .subscribeOnIo()
            .observeOnMainThread()

    override fun getLearningLanguage(): Single<LanguageModel.LanguageChoice> =
        sharedPrefRepository.getLearningLanguage()
            .subscribeOnIo()
            .observeOnMainThread()

    override fun getLanguages(): Single<Pair<LanguageModel.LanguageChoice, LanguageModel.LanguageChoice>> =
        sharedPrefRepository.getLanguages()
            .subscribeOnIo()
            .observeOnMainThread()

    /**
     * The Boolean comes from the stored login flag. On true, doOnSuccess blocks on
     * getApplicationAuthKeys with blockingGet and assigns the keys to
     * SessionTokenUtil.sessionToken before the value reaches the subscriber. On false, the token
     * is left as it was. If reading the keys throws, the exception turns the success into an
     * error, so the subscriber never receives true.
     */
    override fun isLoggedIn(): Single<Boolean> {
        return sharedPrefRepository.isApplicationLoggedIn()
            .doOnSuccess {
                if (it) {
                    SessionTokenUtil.sessionToken =
                        sharedPrefRepository.getApplicationAuthKeys().blockingGet()
                }
            }
            .subscribeOnIo()
            .observeOnMainThread()
    }

    override fun getTutorialEnabled(): Single<Boolean> =
        sharedPrefRepository.getTutorialEnabled()
            .subscribeOnIo()
            .observeOnMainThread()

    override fun setTutorialEnabled(enabled: Boolean): Completable =
        sharedPrefRepository.setTutorialEnabled(enabled)
            .subscribeOnIo()
            .observeOnMainThread()

    /**
     * The learn and immersion tutorial flags map to the repository's Show accessors, but each flag
     * is still a separate stored value from the general tutorial flag.
     */
    override fun getLearnTutorialEnabled(): Single<Boolean> =
        sharedPrefRepository.getLearnTutorialShow()
            .subscribeOnIo()
            .observeOnMainThread()

    override fun setLearnTutorialEnabled(show: Boolean): Completable =
        sharedPrefRepository.setLearnTutorialShow(show)
            .subscribeOnIo()
            .observeOnMainThread()

    override fun getImmersionTutorialEnabled(): Single<Boolean> =
        sharedPrefRepository.getImmersionTutorialShow()
            .subscribeOnIo()
            .observeOnMainThread()

    override fun setImmersionTutorialEnabled(show: Boolean): Completable =
        sharedPrefRepository.setImmersionTutorialShow(show)
            .subscribeOnIo()
            .observeOnMainThread()

    /**
     * The token is cleared in doOnComplete, so only after clearData finishes. If clearData fails,
     * sessionToken keeps its old value and the error reaches the subscriber.
     */
    override fun logout(): Completable =
        sharedPrefRepository.clearData()
            .doOnComplete { SessionTokenUtil.sessionToken = null }
            .subscribeOnIo()
            .observeOnMainThread()
}
