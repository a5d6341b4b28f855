package com.dornevan.lerni.ui.word_edit

import androidx.navigation.fragment.navArgs

/**
 * Adds a word by reusing the shared add/edit screen, supplying only the info-edit navigation
 * target and the wordlist id taken from this screen's arguments.
 */
class WordAddFragment : WordAddEditBaseFragment() {


    // INFO EDIT TOP LEVEL

    override val infoEditDirection =
        WordAddFragmentDirections.Companion::actionWordAddFragmentToInfoEditFragment


    override fun initArgsData() {
        // navArgs parses the bundle lazily on first access, so a missing wordlist_id throws here.
        val wordAddArgs: WordAddFragmentArgs by navArgs()
        wordAddArgs.let {
            viewModel.wordListId = it.wordlistId
        }
    }


}
