/*
 * Builds the typed navigation requests that leave the word-list edit screen. Each companion
 * function returns a NavDirections object, which pairs a navigation action id with a Bundle of
 * arguments. Three private data classes hold the arguments for the info-edit, word-detail and
 * word-add destinations and pack them into a Bundle only when getArguments is called. The three
 * global actions are passed straight through to NavigationGraphDirections.
 */
package com.dornevan.lerni.ui.wordlist_edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.InfoEditDataModel
import com.dornevan.lerni.data.model.InfoRecyclerDataModel
import com.dornevan.lerni.data.model.network.WordModel
import java.io.Serializable

class WordListEditFragmentDirections private constructor() {
  private data class ActionWordListEditFragmentToInfoEditFragment(
    val inputData: Array<InfoEditDataModel>? = null,
    val title: String,
    val inputRecycerData: InfoRecyclerDataModel? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_wordListEditFragment_to_infoEditFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Bundle put methods accept null, so a missing inputData is still stored under its key, as a
      // null value.
      result.putParcelableArray("inputData", this.inputData)
      result.putString("title", this.title)
      // The branch is chosen at runtime by checking the class of InfoRecyclerDataModel. If that
      // class is neither Parcelable nor Serializable, the key is left out without an error, unlike
      // word in the detail action.
      if (Parcelable::class.java.isAssignableFrom(InfoRecyclerDataModel::class.java)) {
        result.putParcelable("inputRecycerData", this.inputRecycerData as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(InfoRecyclerDataModel::class.java)) {
        result.putSerializable("inputRecycerData", this.inputRecycerData as Serializable?)
      }
      return result
    }
  }

  private data class ActionWordListEditFragmentToWordDetailFragment(
    val word: WordModel,
    val wordlistId: String,
    val owned: Boolean,
    val editReceiver: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_wordListEditFragment_to_wordDetailFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The same runtime type check picks how word is stored, but here a type that is neither
      // Parcelable nor Serializable is treated as an error.
      if (Parcelable::class.java.isAssignableFrom(WordModel::class.java)) {
        result.putParcelable("word", this.word as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WordModel::class.java)) {
        result.putSerializable("word", this.word as Serializable)
      } else {
        // The exception is thrown when getArguments runs, not when the direction object is
        // created.
        throw UnsupportedOperationException(WordModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Keys here are snake_case strings that differ from the property names, so the receiving
      // screen must read exactly "wordlist_id", "owned" and "edit_receiver".
      result.putString("wordlist_id", this.wordlistId)
      result.putBoolean("owned", this.owned)
      result.putBoolean("edit_receiver", this.editReceiver)
      return result
    }
  }

  private data class ActionWordListEditFragmentToWordAddFragment(
    val wordlistId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_wordListEditFragment_to_wordAddFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("wordlist_id", this.wordlistId)
      return result
    }
  }

  companion object {
    fun actionGlobalMenuFragment(): NavDirections = NavigationGraphDirections.actionGlobalMenuFragment()

    /**
     * The defaults false, 0 and "" reach the global action unchanged.
     */
    fun actionGlobalWordListSearchFragment(isModePickList: Boolean = false, startTab: Int = 0,
        startPhrase: String = ""): NavDirections =
        NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList, startTab,
        startPhrase)

    fun actionGlobalWelcomeFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalWelcomeFragment()

    fun actionWordListEditFragmentToInfoEditFragment(
      inputData: Array<InfoEditDataModel>? = null,
      title: String,
      inputRecycerData: InfoRecyclerDataModel? = null
    ): NavDirections =
        ActionWordListEditFragmentToInfoEditFragment(inputData, title, inputRecycerData)

    /**
     * When editReceiver is omitted, it is true, and that value is written into the Bundle.
     */
    fun actionWordListEditFragmentToWordDetailFragment(
      word: WordModel,
      wordlistId: String,
      owned: Boolean,
      editReceiver: Boolean = true
    ): NavDirections =
        ActionWordListEditFragmentToWordDetailFragment(word, wordlistId, owned, editReceiver)

    fun actionWordListEditFragmentToWordAddFragment(wordlistId: String): NavDirections =
        ActionWordListEditFragmentToWordAddFragment(wordlistId)
  }
}
