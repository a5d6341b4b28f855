/*
 * Process-wide holder for the current auth token, which stays null until something assigns it.
 */
package com.dornevan.lerni.utils

import com.dornevan.lerni.data.model.network.AuthTokenModel

object SessionTokenUtil {
    var sessionToken : AuthTokenModel? = null
}
