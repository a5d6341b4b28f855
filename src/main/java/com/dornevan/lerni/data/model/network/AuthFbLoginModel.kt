/*
 * Holds token and email; Moshi writes fbId under the JSON key fb_id.
 */
package com.dornevan.lerni.data.model.network

import com.squareup.moshi.Json

data class AuthFbLoginModel(val token: String, @Json(name = "fb_id") val fbId: String, val email: String)
