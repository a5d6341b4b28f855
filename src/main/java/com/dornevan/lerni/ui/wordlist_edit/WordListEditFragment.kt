/*
 * Connects the word-list edit screen to the shared add/edit base. Its three navigation factories
 * lead from this screen to word detail, word add and info edit. initArgsData copies the screen's
 * navigation arguments into the view model.
 */
package com.dornevan.lerni.ui.wordlist_edit

import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs

import com.dornevan.lerni.data.model.InfoEditDataModel
import com.dornevan.lerni.data.model.InfoRecyclerDataModel
import com.dornevan.lerni.data.model.network.WordModel

class WordListEditFragment:WordListAddEditBaseFragment() {
    override val wordDetailDirection: (WordModel, String, Boolean, Boolean) -> NavDirections =
        WordListEditFragmentDirections.Companion::actionWordListEditFragmentToWordDetailFragment

    override val wordAddDirection: (String) -> NavDirections =
        WordListEditFragmentDirections.Companion::actionWordListEditFragmentToWordAddFragment

    override val infoEditDirection: (Array<InfoEditDataModel>?, String, InfoRecyclerDataModel?) -> NavDirections =
        WordListEditFragmentDirections.Companion::actionWordListEditFragmentToInfoEditFragment

    override fun initArgsData() {
        // navArgs is a lazy delegate, so the fragment's arguments bundle is parsed on the first
        // read below.
        val args: WordListEditFragmentArgs by navArgs<WordListEditFragmentArgs>()
        viewModel.currentAccount = args.accountInfo
        // Both the original and the initial word-list detail start from the same args.wordList.
        viewModel.orgWordListDetail = args.wordList
        viewModel.initWordListDetail = args.wordList
    }
}
