/*
 * List item whose BaseModel id is the tag text itself.
 */
package com.dornevan.lerni.data.model.network

import com.dornevan.lerni.ui.listadapters.BaseModel

data class TagListModel(
    val tag: String
) : BaseModel {
    override val getId: String = tag
}
