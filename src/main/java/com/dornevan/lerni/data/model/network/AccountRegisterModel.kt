/*
 * All fields are required except tos, which is true unless the caller passes false.
 */
package com.dornevan.lerni.data.model.network

data class AccountRegisterModel(val email: String, val password: String, val repeatPassword: String, val nick: String, val tos: Boolean = true)
