/*
 * Holds the dictionaries screen's selected tab index and the language pair read from
 * SettingsManager. The pair is loaded through collect, and any error goes to errorMLD.
 */
package com.dornevan.lerni.ui.dictionaries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dornevan.lerni.data.manager.settings.SettingsManager
import com.dornevan.lerni.data.model.LanguageModel
import com.dornevan.lerni.ui.base.BaseViewModel

import io.reactivex.rxjava3.kotlin.subscribeBy

import javax.inject.Inject

class DictionariesViewModel @Inject constructor(
    private val settingsManager: SettingsManager
) : BaseViewModel() {
    private val learnLanguageMLD =
        MutableLiveData<Pair<LanguageModel.LanguageChoice, LanguageModel.LanguageChoice>>()
    val learnLanguageLD: LiveData<Pair<LanguageModel.LanguageChoice, LanguageModel.LanguageChoice>> =
        learnLanguageMLD
    /**
     * A plain field that keeps its value between calls; nothing in this class reads or observes
     * it.
     */
    var currentTabPosition = 0

    fun getLearningLanguagesInfo() {
        collect(
            settingsManager.getLanguages()
                .subscribeBy(
                    onError = { errorMLD.value = it },
                    onSuccess = { learnLanguageMLD.value = it }
                )
        )
    }
}
