/*
 * Email, password and a remember flag, all required with no defaults.
 */
package com.dornevan.lerni.data.model.network

data class AuthLoginModel(val email: String, val password: String, val remember: Boolean)
