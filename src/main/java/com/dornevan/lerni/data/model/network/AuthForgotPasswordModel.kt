/*
 * Carries only an email address, with no other field or default.
 */
package com.dornevan.lerni.data.model.network

data class AuthForgotPasswordModel(val email: String)
