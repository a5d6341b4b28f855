/*
 * Wraps a single string id in a one-field data class.
 */
package com.dornevan.lerni.data.model.network

data class IdModel(
    val id: String
)
