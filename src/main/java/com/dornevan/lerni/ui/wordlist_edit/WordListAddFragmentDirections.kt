/*
 * Builds navigation actions out of the word-list add screen, each pairing a destination action id
 * with an argument Bundle. The constructor and the action classes are private, so callers reach
 * them only through the companion's factory methods. Each factory wraps its arguments in a data
 * class whose getArguments writes every value under a fixed key. Global actions are forwarded
 * unchanged to NavigationGraphDirections. The key strings must match what the receiving screens
 * read, for example the "wordlist_id" key shared by the detail and add-word actions.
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

class WordListAddFragmentDirections private constructor() {
    private data class ActionWordListAddFragmentToInfoEditFragment(
        val inputData: Array<InfoEditDataModel>? = null,
        val title: String,
        val inputRecycerData: InfoRecyclerDataModel? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_wordListAddFragment_to_infoEditFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putParcelableArray("inputData", this.inputData)
            result.putString("title", this.title)
            // If the model is neither Parcelable nor Serializable, this key is left out instead of
            // raising an error. A null value is still written through the nullable casts.
            if (Parcelable::class.java.isAssignableFrom(InfoRecyclerDataModel::class.java)) {
                result.putParcelable("inputRecycerData",
                        this.inputRecycerData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(InfoRecyclerDataModel::class.java)) {
                result.putSerializable("inputRecycerData",
                        this.inputRecycerData as Serializable?)
            }
            return result
        }
    }

    private data class ActionWordListAddFragmentToWordDetailFragment(
        val word: WordModel,
        val wordlistId: String,
        val owned: Boolean,
        val editReceiver: Boolean = true
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_wordListAddFragment_to_wordDetailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // word is required, so an unsupported model type throws UnsupportedOperationException
            // when getArguments runs, not when the action object is created.
            if (Parcelable::class.java.isAssignableFrom(WordModel::class.java)) {
                result.putParcelable("word", this.word as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WordModel::class.java)) {
                result.putSerializable("word", this.word as Serializable)
            } else {
                throw UnsupportedOperationException(WordModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("wordlist_id", this.wordlistId)
            result.putBoolean("owned", this.owned)
            // editReceiver defaults to true in both the class and its factory, so callers that
            // omit it always send true.
            result.putBoolean("edit_receiver", this.editReceiver)
            return result
        }
    }

    private data class ActionWordListAddFragmentToWordAddFragment(
        val wordlistId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_wordListAddFragment_to_wordAddFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("wordlist_id", this.wordlistId)
            return result
        }
    }

    companion object {
        /**
         * title has no default, so it must always be supplied even when both optional models are
         * left out.
         */
        fun actionWordListAddFragmentToInfoEditFragment(
            inputData: Array<InfoEditDataModel>? = null,
            title: String,
            inputRecycerData: InfoRecyclerDataModel? = null
        ): NavDirections =
                ActionWordListAddFragmentToInfoEditFragment(inputData, title, inputRecycerData)

        fun actionWordListAddFragmentToWordDetailFragment(
            word: WordModel,
            wordlistId: String,
            owned: Boolean,
            editReceiver: Boolean = true
        ): NavDirections = ActionWordListAddFragmentToWordDetailFragment(word, wordlistId, owned,
                editReceiver)

        fun actionWordListAddFragmentToWordAddFragment(wordlistId: String): NavDirections =
                ActionWordListAddFragmentToWordAddFragment(wordlistId)

        fun actionGlobalMenuFragment(): NavDirections =
                NavigationGraphDirections.actionGlobalMenuFragment()

        /**
         * The defaults (false, 0 and an empty phrase) are passed straight to the global action, so
         * calling this is the same as calling NavigationGraphDirections directly.
         */
        fun actionGlobalWordListSearchFragment(
            isModePickList: Boolean = false,
            startTab: Int = 0,
            startPhrase: String = ""
        ): NavDirections =
                NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList,
                        startTab, startPhrase)

        fun actionGlobalWelcomeFragment(): NavDirections =
                NavigationGraphDirections.actionGlobalWelcomeFragment()
    }
}
