/*
 * Edit-mode version of the shared add/edit word screen. It supplies the action that opens the info
 * editor and copies the navigation arguments into the shared view model.
 */
package com.dornevan.lerni.ui.word_edit

import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import com.dornevan.lerni.data.model.InfoEditDataModel
import com.dornevan.lerni.data.model.InfoRecyclerDataModel

class WordEditFragment : WordAddEditBaseFragment() {
  override val infoEditDirection: (Array<InfoEditDataModel>?, String, InfoRecyclerDataModel?) ->
      NavDirections = WordEditFragmentDirections.Companion::actionWordEditFragmentToInfoEditFragment

  override fun initArgsData() {
      // The args are parsed lazily on first access here, so a missing "wordlist_id" throws at this
      // point.
      val args: WordEditFragmentArgs by navArgs()
      viewModel.apply{
          orgWordModel = args.word
          wordListId = args.wordlistId
      }
  }
}
