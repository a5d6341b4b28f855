/*
 * Maps network language enums to language choices and builds display lists of them. An init block
 * fills a private cache from every LanguageEnum value in declaration order. createLanguageList
 * turns that cache into LanguageModel entries with localized names, optionally moving one choice
 * to the front, and getLanguageChoice looks choices up by code.
 */
package com.dornevan.lerni.utils

import android.content.Context
import com.dornevan.lerni.data.model.LanguageModel
import com.dornevan.lerni.data.model.network.LanguageEnum

object LanguageUtils {

    /**
     * Filled once by the init block. Kotlin runs object initializers in textual order, so this
     * must stay declared above init.
     */
    private val languageList: MutableList<LanguageModel.LanguageChoice> = ArrayList()

    fun mapEnumToChoice(languageEnum: LanguageEnum): LanguageModel.LanguageChoice {
        // The when is exhaustive, so adding a LanguageEnum constant without a branch here stops
        // compilation.
        return when (languageEnum) {
            LanguageEnum.english -> LanguageModel.LanguageChoice.ENGLISH.UK
            LanguageEnum.polish -> LanguageModel.LanguageChoice.POLISH
            LanguageEnum.german -> LanguageModel.LanguageChoice.GERMAN
            LanguageEnum.spanish -> LanguageModel.LanguageChoice.SPANISH
            LanguageEnum.french -> LanguageModel.LanguageChoice.FRENCH
            LanguageEnum.italian -> LanguageModel.LanguageChoice.ITALIAN
            LanguageEnum.czech -> LanguageModel.LanguageChoice.CZECH
            LanguageEnum.croatian -> LanguageModel.LanguageChoice.CROATIAN
            LanguageEnum.hungarian -> LanguageModel.LanguageChoice.HUNGARIAN
            LanguageEnum.slovenian -> LanguageModel.LanguageChoice.SLOVENIAN
            LanguageEnum.serbian -> LanguageModel.LanguageChoice.SERBIAN
        }
    }

    init {
        languageList.addAll(LanguageEnum.values().map { mapEnumToChoice(it) })
    }

    fun createLanguageList(
        context: Context,
        orgLang: Boolean = true,
        firstPosition: LanguageModel.LanguageChoice? = null
    ): List<LanguageModel> {
        val list = ArrayList<LanguageModel>()
        val fullCountryList = languageList.toMutableList()
        // The chosen entry goes to index 0 and its first occurrence is removed from the copy, so
        // it appears once. If it is not in the cache, it is still prepended.
        firstPosition?.let {
            list.add(createLanguageModel(context, orgLang, it))
            fullCountryList.remove(it)
        }
        list.addAll(fullCountryList.map { language ->
            createLanguageModel(context, orgLang, language)
        })
        return list
    }

    private fun createLanguageModel(
        context: Context,
        orgLang: Boolean,
        language: LanguageModel.LanguageChoice
    ): LanguageModel {
        // Uses orgTextRes when orgLang is true and langTextRes otherwise.
        val resId = if (orgLang) {
            language.langEnum.orgTextRes
        } else {
            language.langEnum.langTextRes
        }
        return LanguageModel(context.getString(resId), language)
    }

    fun getLanguageChoice(code: String): LanguageModel.LanguageChoice {
        // A code that matches no cached choice falls back to ENGLISH.UK.
        return languageList.firstOrNull { languageChoice ->
            languageChoice.code == code
        } ?: LanguageModel.LanguageChoice.ENGLISH.UK
    }
}
