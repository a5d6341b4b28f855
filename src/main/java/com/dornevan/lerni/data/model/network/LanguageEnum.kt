package com.dornevan.lerni.data.model.network

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dornevan.lerni.R

/**
 * Languages of the interface and of the word lists. The constant names are the values the server
 * sends and expects (Moshi writes and reads them as they are), so they stay lower-case.
 *
 * @param flagRes flag shown next to the language
 * @param orgTextRes name of the language in that language itself (interface language list)
 * @param langTextRes name of the language in the interface language (learning language, lists)
 */
enum class LanguageEnum(
    @DrawableRes val flagRes: Int?,
    @StringRes val orgTextRes: Int,
    @StringRes val langTextRes: Int
) {
    english(R.drawable.flag_english, R.string.lang_org_english, R.string.lang_english),
    polish(R.drawable.flag_polish, R.string.lang_org_polish, R.string.lang_polish),
    german(R.drawable.flag_german, R.string.lang_org_german, R.string.lang_german),
    spanish(R.drawable.flag_spanish, R.string.lang_org_spanish, R.string.lang_spanish),
    french(R.drawable.flag_french, R.string.lang_org_french, R.string.lang_french),
    italian(R.drawable.flag_italian, R.string.lang_org_italian, R.string.lang_italian),
    czech(R.drawable.flag_czech, R.string.lang_org_czech, R.string.lang_czech),
    croatian(R.drawable.flag_croatian, R.string.lang_org_croatian, R.string.lang_croatian),
    hungarian(R.drawable.flag_hungarian, R.string.lang_org_hungarian, R.string.lang_hungarian),
    slovenian(R.drawable.flag_slovenian, R.string.lang_org_slovenian, R.string.lang_slovenian),
    serbian(R.drawable.flag_serbian, R.string.lang_org_serbian, R.string.lang_serbian)
}
