/*
 * Gives list items the string id that BaseDiffCallback matches them by.
 */
package com.dornevan.lerni.ui.listadapters

interface BaseModel {
    val getId: String
}
