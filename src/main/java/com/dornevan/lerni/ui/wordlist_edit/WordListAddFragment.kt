/*
 * Plugs WordListAddFragment navigation actions into the shared base fragment and loads the account
 * from its nav arguments.
 */
package com.dornevan.lerni.ui.wordlist_edit

import androidx.navigation.fragment.navArgs

class WordListAddFragment : WordListAddEditBaseFragment() {

    /**
     * These are unbound function references, so each direction is built only when it is called.
     */
    override val wordDetailDirection = WordListAddFragmentDirections.Companion::actionWordListAddFragmentToWordDetailFragment
    override val wordAddDirection = WordListAddFragmentDirections.Companion::actionWordListAddFragmentToWordAddFragment
    override val infoEditDirection = WordListAddFragmentDirections.Companion::actionWordListAddFragmentToInfoEditFragment

    override fun initArgsData() {
        val args by navArgs<WordListAddFragmentArgs>()
        viewModel.currentAccount = args.accountInfo
    }
}
