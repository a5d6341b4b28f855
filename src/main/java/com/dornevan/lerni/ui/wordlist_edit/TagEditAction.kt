/*
 * Handles a tag row callback by flagging unsaved changes, then deleting or editing the tag at the
 * given position.
 */
package com.dornevan.lerni.ui.wordlist_edit

import com.dornevan.lerni.data.model.network.TagListModel

internal class TagEditAction(private val fragment: WordListAddEditBaseFragment) :
    ((Int, TagListModel, Boolean) -> Unit) {

    override fun invoke(position: Int, tag: TagListModel, isDelete: Boolean) {
        // Set before either branch, so a delete and an edit both count as changes.
        fragment.viewModel.edited = true
        if (isDelete) {
            fragment.deleteTag(position)
        } else {
            fragment.editTag(tag, position)
        }
    }
}
