/*
 * Name and nick; Moshi maps firstName and lastName to first_name and last_name keys.
 */
package com.dornevan.lerni.data.model.network

import com.squareup.moshi.Json

data class AccountDataModel(@Json(name = "first_name") val firstName: String?, @Json(name = "last_name") val lastName: String?, val nick: String)
