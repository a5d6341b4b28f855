/*
 * Connects the language settings screen to SettingsManager: each public method subscribes to one
 * settings call and pushes the outcome into LiveData that the view observes. Both change methods
 * share one success flag, so an observer cannot tell which change finished, and cleanSuccess sets
 * that flag back to false. The two getters publish only the langEnum of the loaded language. Every
 * call sends its error to the shared errorMLD and hands its subscription to collect.
 */
package com.dornevan.lerni.ui.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevan.lerni.data.manager.settings.SettingsManager
import com.dornevan.lerni.data.model.LanguageModel
import com.dornevan.lerni.data.model.network.LanguageEnum
import com.dornevan.lerni.ui.base.BaseViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class LanguageViewModel @Inject constructor(private val settingsManager: SettingsManager) :
    BaseViewModel() {

    /**
     * Set to true by either change method on completion and to false only by cleanSuccess; it has
     * no value until one of them runs.
     */
    private val successMutableLiveData = MutableLiveData<Boolean>()
    val successLiveData: MutableLiveData<Boolean> = successMutableLiveData

    /**
     * Holds only the langEnum of the loaded model, not the whole model.
     */
    private val currentLangAppMLD = MutableLiveData<LanguageEnum>()
    val currentLangAppLD: LiveData<LanguageEnum> = currentLangAppMLD

    private val currentLangLearnMLD = MutableLiveData<LanguageEnum>()
    val currentLangLearnLD: LiveData<LanguageEnum> = currentLangLearnMLD

    /**
     * Only completion sets the success flag; an error goes to errorMLD.
     */
    fun changeApplicationLanguage(languageChoice: LanguageModel.LanguageChoice) = collect(
        settingsManager.changeApplicationLanguage(languageChoice).subscribeBy(
            onError = {errorMLD.value = it},
            onComplete = {successMutableLiveData.value = true}
        )
    )

    /**
     * Uses the same flag as changeApplicationLanguage, so a true here looks the same as a finished
     * application-language change.
     */
    fun changeLearningLanguage(languageChoice: LanguageModel.LanguageChoice) = collect(
        settingsManager.changeLearningLanguage(languageChoice).subscribeBy(
            onError = {errorMLD.value = it},
            onComplete = {successMutableLiveData.value = true}
        )
    )

    /**
     * Each call starts a new subscription, and each reply overwrites currentLangLearnMLD; nothing
     * is cached here.
     */
    fun getLearnLang() = collect(
        settingsManager.getLearningLanguage().subscribeBy(
            onError = {errorMLD.value = it},
            onSuccess = {currentLangLearnMLD.value = it.langEnum}
        )
    )

    fun getApplicationLang() = collect(
        settingsManager.getApplicationLanguage().subscribeBy(
            onError = {errorMLD.value = it},
            onSuccess = {currentLangAppMLD.value = it.langEnum}
        )
    )

    /**
     * Sets the flag to false rather than clearing it, so observers receive a false value.
     */
    fun cleanSuccess() {
        successMutableLiveData.value = false
    }
}
