/*
 * Builds the navigation actions that lead away from the sign-up screen. One carries a
 * language-screen mode and direction, one goes to login with no arguments, and the rest pass
 * through to the graph-wide menu, word-list search and welcome actions. Each factory returns a
 * NavDirections for a NavController to navigate with.
 */
package com.dornevan.lerni.ui.sign_up

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R
import com.dornevan.lerni.ui.language.LanguageFragment.LanguageFragmentDestDirection
import com.dornevan.lerni.ui.language.LanguageFragment.LanguageFragmentMode
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to use this class.
 */
class SignUpFragmentDirections private constructor() {
  private data class ActionSignUpFragmentToLanguageFragment(
    val mode: LanguageFragmentMode,
    val direction: LanguageFragmentDestDirection
  ) : NavDirections {
    /**
     * Ties these two arguments to the sign-up-to-language action in the navigation graph.
     */
    override fun getActionId(): Int = R.id.action_signUpFragment_to_languageFragment

    /**
     * Stores both values under the keys "mode" and "direction", and the receiving screen must read
     * them with those same names.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Chooses the Bundle writer from the declared type and tries Parcelable before
        // Serializable. An enum passes the Serializable check because every Kotlin enum extends
        // java.lang.Enum. A type that is neither makes navigation fail with
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(LanguageFragmentMode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LanguageFragmentMode::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          throw UnsupportedOperationException(LanguageFragmentMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LanguageFragmentDestDirection::class.java)) {
          result.putParcelable("direction", this.direction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LanguageFragmentDestDirection::class.java)) {
          result.putSerializable("direction", this.direction as Serializable)
        } else {
          throw UnsupportedOperationException(LanguageFragmentDestDirection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun actionSignUpFragmentToLanguageFragment(mode: LanguageFragmentMode,
        direction: LanguageFragmentDestDirection): NavDirections =
        ActionSignUpFragmentToLanguageFragment(mode, direction)

    public fun actionSignUpFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpFragment_to_loginFragment)

    public fun actionGlobalMenuFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalMenuFragment()

    /**
     * Passes the defaults through unchanged to the graph-wide action.
     */
    public fun actionGlobalWordListSearchFragment(
      isModePickList: Boolean = false,
      startTab: Int = 0,
      startPhrase: String = ""
    ): NavDirections = NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList,
        startTab, startPhrase)

    public fun actionGlobalWelcomeFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalWelcomeFragment()
  }
}
