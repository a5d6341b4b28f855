/*
 * Maps each selectable language to its ISO 639-1 code, an ISO 3166 country code and the matching
 * network LanguageEnum; LanguageModel pairs a display name with one such choice.
 */
package com.dornevan.lerni.data.model

import com.dornevan.lerni.data.model.network.LanguageEnum

data class LanguageModel (
    val name: String,
    val language: LanguageChoice
) {
    /**
     * The country code is not always the uppercased language code: Serbian pairs "sr" with "RS",
     * Slovenian "sl" with "SI", and English UK with "GB".
     */
    sealed class LanguageChoice(
        val code: String,
        val countryCode: String,
        val langEnum: LanguageEnum
    ) {
        /**
         * Because LanguageChoice is sealed, an exhaustive when over it must name every object
         * here, so a new language breaks such whens until they handle it.
         */
        object CZECH: LanguageChoice("cs", "CZ", LanguageEnum.czech)
        object GERMAN: LanguageChoice("de", "DE", LanguageEnum.german)
        object SPANISH: LanguageChoice("es", "ES", LanguageEnum.spanish)
        object FRENCH: LanguageChoice("fr", "FR", LanguageEnum.french)
        object CROATIAN: LanguageChoice("hr", "HR", LanguageEnum.croatian)
        object HUNGARIAN: LanguageChoice("hu", "HU", LanguageEnum.hungarian)
        object ITALIAN: LanguageChoice("it", "IT", LanguageEnum.italian)
        object POLISH: LanguageChoice("pl", "PL", LanguageEnum.polish)
        object SLOVENIAN: LanguageChoice("sl", "SI", LanguageEnum.slovenian)
        object SERBIAN: LanguageChoice("sr", "RS", LanguageEnum.serbian)
        /**
         * ENGLISH is itself sealed, so its variants differ only by country code while each shares
         * the code "en" and LanguageEnum.english.
         */
        sealed class ENGLISH(
            countryCode: String
            ) : LanguageChoice("en", countryCode, LanguageEnum.english) {
            object UK: ENGLISH("GB")
        }
    }
}
