/*
 * Builds the navigation actions that leave the welcome screen, each as a NavDirections holding an
 * action id. The sign-up and login actions carry no arguments. The three global actions delegate
 * to NavigationGraphDirections. The language action keeps mode and direction in a private data
 * class and turns them into Bundle entries only when getArguments is called.
 */
package com.dornevan.lerni.ui.welcome

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R
import com.dornevan.lerni.ui.language.LanguageFragment
import java.io.Serializable

/**
 * The private constructor means callers use only the companion's factory functions.
 */
class WelcomeFragmentDirections private constructor() {
  companion object {
    fun actionWelcomeFragmentToSignUpFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_welcomeFragment_to_signUpFragment)

    fun actionWelcomeFragmentToLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_welcomeFragment_to_loginFragment)

    fun actionWelcomeFragmentToLanguageFragment(mode: LanguageFragment.LanguageFragmentMode,
        direction: LanguageFragment.LanguageFragmentDestDirection): NavDirections =
            ActionWelcomeFragmentToLanguageFragment(mode, direction)

    fun actionGlobalMenuFragment(): NavDirections =
            NavigationGraphDirections.actionGlobalMenuFragment()

    /**
     * With no arguments given, this opens the search screen with picking off, the first tab and an
     * empty phrase.
     */
    fun actionGlobalWordListSearchFragment(isModePickList: Boolean = false, startTab: Int = 0,
        startPhrase: String = ""): NavDirections =
            NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList, startTab,
                startPhrase)

    fun actionGlobalWelcomeFragment(): NavDirections =
            NavigationGraphDirections.actionGlobalWelcomeFragment()

    /**
     * As a data class, two instances with the same mode and direction compare equal.
     */
    private data class ActionWelcomeFragmentToLanguageFragment(
        val mode: LanguageFragment.LanguageFragmentMode,
        val direction: LanguageFragment.LanguageFragmentDestDirection
    ) : NavDirections {
      override fun getActionId(): Int =
              R.id.action_welcomeFragment_to_languageFragment

      override fun getArguments(): Bundle {
        val result = Bundle()
        // The type is checked at runtime, and Parcelable wins over Serializable. A Kotlin enum is
        // Serializable through java.lang.Enum, so an enum type takes the putSerializable branch.
        if (Parcelable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentMode::class.java)) {
          // The keys "mode" and "direction" must match the argument names the language screen
          // reads.
          result.putParcelable("mode", mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentMode::class.java)) {
          result.putSerializable("mode", mode as Serializable)
        } else {
          // This is reached only if the type is neither Parcelable nor Serializable, and it fails
          // on each navigation attempt.
          throw UnsupportedOperationException(LanguageFragment.LanguageFragmentMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The second argument goes through the same Parcelable-then-Serializable check as mode.
        if (Parcelable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentDestDirection::class.java)) {
          result.putParcelable("direction", direction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LanguageFragment.LanguageFragmentDestDirection::class.java)) {
          result.putSerializable("direction", direction as Serializable)
        } else {
          throw UnsupportedOperationException(LanguageFragment.LanguageFragmentDestDirection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }
  }
}
