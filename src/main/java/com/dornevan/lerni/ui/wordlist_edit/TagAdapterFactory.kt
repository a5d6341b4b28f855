/*
 * Creates TagEditAdapter instances whose per-tag callback sends edits and deletes back to the
 * fragment.
 */
package com.dornevan.lerni.ui.wordlist_edit

import com.dornevan.lerni.ui.listadapters.TagEditAdapter

internal class TagAdapterFactory(private val fragment: WordListAddEditBaseFragment) :
    (() -> TagEditAdapter) {

    override fun invoke(): TagEditAdapter = TagEditAdapter(TagEditAction(fragment))
}
