/*
 * Builds the navigation requests that leave the word list detail screen. Each private data class
 * pairs one action id with the arguments for that action, and packs those arguments into a Bundle
 * under fixed keys when getArguments is called. Callers can only get these objects through the
 * companion functions, which return them as plain NavDirections. The global actions are passed
 * straight through to NavigationGraphDirections.
 */
package com.dornevan.lerni.ui.wordlist_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.WordListDetailModel
import com.dornevan.lerni.data.model.network.WordModel
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, so its companion functions are
 * the only entry point.
 */
class WordListDetailsFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal arguments compare equal. editReceiver is true unless
   * the caller passes false.
   */
  private data class ActionWordListDetailFragmentToWordDetailFragment(
    public val word: WordModel,
    public val wordlistId: String,
    public val owned: Boolean,
    public val editReceiver: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_wordListDetailFragment_to_wordDetailFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The test is made on the declared class WordModel, not on the runtime object. Parcelable is
      // tried first, so a type that implements both interfaces is stored as Parcelable. If it
      // implements neither, the exception is thrown when getArguments runs, not when this object
      // is built.
      if (Parcelable::class.java.isAssignableFrom(WordModel::class.java)) {
        result.putParcelable("word", word as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WordModel::class.java)) {
        result.putSerializable("word", word as Serializable)
      } else {
        throw UnsupportedOperationException(WordModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The Bundle keys use snake_case, which differs from the property names, so the receiving
      // screen must read "wordlist_id" and "edit_receiver" exactly.
      result.putString("wordlist_id", this.wordlistId)
      result.putBoolean("owned", this.owned)
      result.putBoolean("edit_receiver", this.editReceiver)
      return result
    }
  }

  private data class ActionWordListDetailFragmentToWordListEditFragment(
    public val wordList: WordListDetailModel,
    public val accountInfo: AccountInfoModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_wordListDetailFragment_to_wordListEditFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Each model is checked on its own. Because wordList is handled first, a failure on its type
      // throws before accountInfo is looked at.
      if (Parcelable::class.java.isAssignableFrom(WordListDetailModel::class.java)) {
        result.putParcelable("wordList", wordList as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WordListDetailModel::class.java)) {
        result.putSerializable("wordList", wordList as Serializable)
      } else {
        throw UnsupportedOperationException(WordListDetailModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(AccountInfoModel::class.java)) {
        result.putParcelable("accountInfo", accountInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AccountInfoModel::class.java)) {
        result.putSerializable("accountInfo", accountInfo as Serializable)
      } else {
        throw UnsupportedOperationException(AccountInfoModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionWordListDetailFragmentToWordListSearchFragment(
    public val isModePickList: Boolean = false,
    public val startTab: Int = 0,
    public val startPhrase: String = ""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_wordListDetailFragment_to_wordListSearchFragment

    /**
     * All three values are written on every call, even when they are at their defaults, so the
     * receiver always finds each key.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isModePickList", this.isModePickList)
      result.putInt("start_tab", this.startTab)
      result.putString("start_phrase", this.startPhrase)
      return result
    }
  }

  private data class ActionWordListDetailFragmentToAuthorWordListFragment(
    public val id: String,
    public val isModePickList: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_wordListDetailFragment_to_authorWordListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The id is stored as a String under the bare key "id".
      result.putString("id", this.id)
      result.putBoolean("isModePickList", this.isModePickList)
      return result
    }
  }

  companion object {
    /**
     * The return type is NavDirections, so the private class never leaks to callers. editReceiver
     * defaults to true here as well.
     */
    public fun actionWordListDetailFragmentToWordDetailFragment(
      word: WordModel,
      wordlistId: String,
      owned: Boolean,
      editReceiver: Boolean = true
    ): NavDirections = ActionWordListDetailFragmentToWordDetailFragment(word, wordlistId, owned,
        editReceiver)

    public fun actionWordListDetailFragmentToWordListEditFragment(wordList: WordListDetailModel,
        accountInfo: AccountInfoModel): NavDirections =
        ActionWordListDetailFragmentToWordListEditFragment(wordList, accountInfo)

    /**
     * The defaults match those of the private class, so omitting an argument has the same effect
     * in both places.
     */
    public fun actionWordListDetailFragmentToWordListSearchFragment(isModePickList: Boolean =
        false, startTab: Int = 0, startPhrase: String = ""): NavDirections =
        ActionWordListDetailFragmentToWordListSearchFragment(isModePickList, startTab, startPhrase)

    public fun actionWordListDetailFragmentToAuthorWordListFragment(id: String, isModePickList:
        Boolean = false): NavDirections = ActionWordListDetailFragmentToAuthorWordListFragment(id,
        isModePickList)

    public fun actionGlobalMenuFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalMenuFragment()

    /**
     * This takes the same arguments as the local search action but hands them to the global
     * action, which carries its own action id.
     */
    public fun actionGlobalWordListSearchFragment(isModePickList: Boolean = false, startTab: Int =
        0, startPhrase: String = ""): NavDirections =
        NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList, startTab,
        startPhrase)

    public fun actionGlobalWelcomeFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalWelcomeFragment()
  }
}
