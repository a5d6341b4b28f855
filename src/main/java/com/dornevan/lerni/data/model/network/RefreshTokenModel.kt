/*
 * Wraps the remember token string in a one-field data class.
 */
package com.dornevan.lerni.data.model.network

data class RefreshTokenModel(
    val rememberToken: String
)
