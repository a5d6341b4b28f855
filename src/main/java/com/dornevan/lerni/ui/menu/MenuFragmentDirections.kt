/*
 * Builds the navigation directions for every move out of the menu screen. Each companion factory
 * returns one of three kinds: an ActionOnlyNavDirections for targets with no arguments, a private
 * data class that packs its arguments into a Bundle, or a direction taken from
 * NavigationGraphDirections for global actions.
 */
package com.dornevan.lerni.ui.menu

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.WordListDetailModel
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to get directions from
 * this class.
 */
class MenuFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same flag are equal.
   */
  private data class ActionMenuFragmentToWordListDashboardFragment(
    val isModePickList: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_menuFragment_to_wordListDashboardFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key matches the property name, and the value is always present, false by default.
      result.putBoolean("isModePickList", this.isModePickList)
      return result
    }
  }

  private data class ActionMenuFragmentToLearnFragment(
    val wordListDetail: WordListDetailModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_menuFragment_to_learnFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked first, so a model that implements both interfaces is stored as a
      // Parcelable. If the model implements neither, the exception is thrown only when
      // getArguments runs, not when the direction is created.
      if (Parcelable::class.java.isAssignableFrom(WordListDetailModel::class.java)) {
        result.putParcelable("wordListDetail", this.wordListDetail as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WordListDetailModel::class.java)) {
        result.putSerializable("wordListDetail", this.wordListDetail as Serializable)
      } else {
        throw UnsupportedOperationException(WordListDetailModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    public fun actionMenuFragmentToSettingsMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_settingsMenuFragment)

    public
        /**
         * Calling this with no argument gives a Bundle holding isModePickList = false.
         */
        fun actionMenuFragmentToWordListDashboardFragment(isModePickList: Boolean = false): NavDirections =
        ActionMenuFragmentToWordListDashboardFragment(isModePickList)

    public fun actionMenuFragmentToLearnFragment(wordListDetail: WordListDetailModel): NavDirections
        = ActionMenuFragmentToLearnFragment(wordListDetail)

    public fun actionMenuFragmentToRepetitionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_repetitionsFragment)

    /**
     * Global actions are passed through to NavigationGraphDirections, so menu code can use them
     * from this one class.
     */
    public fun actionGlobalMenuFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalMenuFragment()

    public
        /**
         * The defaults startTab = 0 and startPhrase = "" are forwarded unchanged to the global
         * action.
         */
        fun actionGlobalWordListSearchFragment(isModePickList: Boolean = false, startTab: Int = 0,
        startPhrase: String = ""): NavDirections =
        NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList, startTab,
        startPhrase)

    public fun actionGlobalWelcomeFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalWelcomeFragment()
  }
}
