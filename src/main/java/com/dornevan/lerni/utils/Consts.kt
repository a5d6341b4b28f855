package com.dornevan.lerni.utils

object Consts {
    //region common
    const val PAGINATION_LIST_SIZE = 5
    const val PAGINATION_AUTHOR_SIZE = 15
    const val PAGINATION_TAG_SIZE = 15
    //endregion

    //region env
    const val IS_DEBUG = true
    // The system property lerni.api.url (ending in "/") overrides the address, e.g. for a local server
    val API_URL: String = System.getProperty("lerni.api.url") ?: "https://api.app.example/"
    //endregion

    //region other urls
    const val termsURL = "https://www.app.example/regulamin"
    //endregion

    //region url addresses
    const val API_LOGIN_URL = "auth/login"
    /**
     * These paths are relative to API_URL, which ends with a slash, so they must not start with
     * one.
     */
    const val API_REGISTER_URL = "account/register"
    const val API_REFRESH_URL = "auth/check"
    const val API_FB_LOGIN_URL = "auth/facebook"
    const val API_FORGOT_PASS_URL = "auth/forgot-password"
    //endregion

    //region dictionaries
    const val DICTIONARIES_TABS = 3
    /**
     * Tab indices must stay in 0 until DICTIONARIES_TABS.
     */
    const val DICTIONARIES_MY_LISTS_TAB = 0
    const val DICTIONARIES_FEATURED_TAB = 1
    const val DICTIONARIES_FAVOURITE_TAB = 2
    //endregion
}
