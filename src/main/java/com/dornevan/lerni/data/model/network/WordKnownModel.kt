/*
 * Pairs a word id with a flag saying whether that word is known.
 */
package com.dornevan.lerni.data.model.network

data class WordKnownModel(
    val id: String,

    val known: Boolean
)
