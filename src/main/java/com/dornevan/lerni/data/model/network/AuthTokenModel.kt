/*
 * Pairs the auth and remember tokens, read from JSON keys "auth" and "remember".
 */
package com.dornevan.lerni.data.model.network

import com.squareup.moshi.Json

data class AuthTokenModel(
    @Json(name = "auth")
    val authToken: String,
    @Json(name = "remember")
    val rememberToken: String
)
