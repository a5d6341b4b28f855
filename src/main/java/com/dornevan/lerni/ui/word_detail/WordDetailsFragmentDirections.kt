/*
 * Builds the navigation actions available from the word detail screen. The private action class
 * bundles an optional word and a required wordlist id under the keys "word" and "wordlist_id" and
 * reports the edit action's resource id. The companion's factory methods hand it out as
 * NavDirections, while the three global actions are forwarded unchanged to
 * NavigationGraphDirections. The private constructor leaves the companion as the only entry point.
 */
package com.dornevan.lerni.ui.word_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.WordModel
import java.io.Serializable

class WordDetailsFragmentDirections private constructor() {
  private data class ActionWordDetailFragmentToWordEditFragment(
    val word: WordModel? = null,
    val wordlistId: String
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(WordModel::class.java)) {
        // word may be null, so a null is stored under the key rather than the key being left out.
        result.putParcelable("word", this.word as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(WordModel::class.java)) {
        result.putSerializable("word", this.word as Serializable?)
      }
      result.putString("wordlist_id", this.wordlistId)
      return result
    }

    override fun getActionId(): Int = R.id.action_wordDetailFragment_to_wordEditFragment
  }

  companion object {
    fun actionWordDetailFragmentToWordEditFragment(word: WordModel? = null, wordlistId: String):
        NavDirections = ActionWordDetailFragmentToWordEditFragment(word, wordlistId)

    fun actionGlobalMenuFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalMenuFragment()

    /**
     * The defaults are passed through in the same order to the shared global action.
     */
    fun actionGlobalWordListSearchFragment(
      isModePickList: Boolean = false,
      startTab: Int = 0,
      startPhrase: String = ""
    ):
        NavDirections = NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList,
        startTab, startPhrase)

    fun actionGlobalWelcomeFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalWelcomeFragment()
  }
}
