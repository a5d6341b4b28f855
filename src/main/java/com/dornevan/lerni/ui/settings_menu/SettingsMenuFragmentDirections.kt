/*
 * Builds the navigation actions that leave the settings menu screen, each as a NavDirections value
 * for the navigation controller. Most factories wrap a fixed action id with no arguments, and the
 * global ones delegate to NavigationGraphDirections. Only the language route carries data, through
 * a private class that packs its two values into a Bundle when navigation reads its arguments.
 */
package com.dornevan.lerni.ui.settings_menu

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R
import com.dornevan.lerni.ui.language.LanguageFragment
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to get these directions.
 */
class SettingsMenuFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal mode and direction compare equal, and each value
   * reaches the language screen under the keys "mode" and "direction".
   */
  private data class ActionSettingsMenuFragmentToLanguageFragment(
    val mode: LanguageFragment.LanguageFragmentMode,
    val direction: LanguageFragment.LanguageFragmentDestDirection
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_settingsMenuFragment_to_languageFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Each argument type is checked by reflection, Parcelable before Serializable. A Java or
      // Kotlin enum implements Serializable, so it takes the second branch. A type that is neither
      // throws only here, when navigation asks for the arguments, not when the directions object
      // is built.
      if (Parcelable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentMode::class.java)) {
        result.putParcelable("mode", this.mode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentMode::class.java)) {
        result.putSerializable("mode", this.mode as Serializable)
      } else {
        throw UnsupportedOperationException(LanguageFragment.LanguageFragmentMode::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentDestDirection::class.java)) {
        result.putParcelable("direction", this.direction as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentDestDirection::class.java)) {
        result.putSerializable("direction", this.direction as Serializable)
      } else {
        throw UnsupportedOperationException(LanguageFragment.LanguageFragmentDestDirection::class.java.name
            + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionSettingsMenuFragmentToSettingsProfileDataFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsMenuFragment_to_settingsProfileDataFragment)

    fun actionSettingsMenuFragmentToSettingsNewPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsMenuFragment_to_settingsNewPasswordFragment)

    fun actionSettingsMenuFragmentToLanguageFragment(mode: LanguageFragment.LanguageFragmentMode,
        direction: LanguageFragment.LanguageFragmentDestDirection): NavDirections =
        ActionSettingsMenuFragmentToLanguageFragment(mode, direction)

    fun actionSettingsMenuFragmentToWelcomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsMenuFragment_to_welcomeFragment)

    fun actionGlobalMenuFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalMenuFragment()

    /**
     * The defaults are passed through unchanged, so callers may leave out any trailing argument.
     */
    fun actionGlobalWordListSearchFragment(isModePickList: Boolean = false, startTab: Int = 0,
        startPhrase: String = ""): NavDirections =
        NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList, startTab,
            startPhrase)

    fun actionGlobalWelcomeFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalWelcomeFragment()
  }
}
