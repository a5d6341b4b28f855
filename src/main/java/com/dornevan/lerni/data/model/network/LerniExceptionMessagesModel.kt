/*
 * Carries one error message entry: its type and its text.
 */
package com.dornevan.lerni.data.model.network

data class LerniExceptionMessagesModel(
    val type: String,
    val message: String
)
