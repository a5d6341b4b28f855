/*
 * Holds the current password plus a new password and its repeat.
 */
package com.dornevan.lerni.data.model.network

data class AccountChangePasswordModel(
    val password: String,
    val passwordNew: String,
    val passwordNewRepeat: String
)
