/*
 * Handles a row click by asking the fragment to show the wordDetails destination for the clicked
 * word.
 */
package com.dornevan.lerni.ui.wordlist_edit

import com.dornevan.lerni.data.model.network.WordModel

internal class WordClickAction(private val fragment: WordListAddEditBaseFragment) :
    (WordModel) -> Unit {

    override fun invoke(word: WordModel) {
        fragment.showDialog(WordListAddEditBaseFragment.WordListEditFragmentDestinations.wordDetails, word)
    }
}
