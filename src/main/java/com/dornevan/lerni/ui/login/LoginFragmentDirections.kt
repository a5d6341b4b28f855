/*
 * Builds the navigation directions for leaving the login screen. One action carries two arguments
 * in a Bundle, two actions carry no arguments, and the global actions are delegated to
 * NavigationGraphDirections. Callers obtain a NavDirections from the companion factories and give
 * it to navigation, which reads the action id and the arguments from it.
 */
package com.dornevan.lerni.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R
import com.dornevan.lerni.ui.language.LanguageFragment.LanguageFragmentDestDirection
import com.dornevan.lerni.ui.language.LanguageFragment.LanguageFragmentMode
import java.io.Serializable

class LoginFragmentDirections private constructor() {
  /**
   * Being a data class, two instances are equal when both mode and direction are equal.
   */
  private data class ActionLoginFragmentToLanguageFragment(
    val mode: LanguageFragmentMode,
    val direction: LanguageFragmentDestDirection
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_loginFragment_to_languageFragment

    /**
     * Each call builds a fresh Bundle, storing the arguments under the keys "mode" and
     * "direction".
     */
    override fun getArguments(): Bundle {
          val result = Bundle()
          // The check uses the declared class, not the runtime value, and Parcelable is tried
          // first, so a type implementing both interfaces is stored as Parcelable. An enum falls
          // through to the Serializable branch.
          if (Parcelable::class.java.isAssignableFrom(LanguageFragmentMode::class.java)) {
            result.putParcelable("mode", mode as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(LanguageFragmentMode::class.java)) {
            result.putSerializable("mode", mode as Serializable)
          } else {
            // This is reached only if the type implements neither interface; no partial Bundle is
            // returned.
            throw UnsupportedOperationException(LanguageFragmentMode::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          if (Parcelable::class.java.isAssignableFrom(LanguageFragmentDestDirection::class.java)) {
            result.putParcelable("direction", direction as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(LanguageFragmentDestDirection::class.java)) {
            result.putSerializable("direction", direction as Serializable)
          } else {
            throw UnsupportedOperationException(LanguageFragmentDestDirection::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
        }
  }

  companion object {
    fun actionLoginFragmentToLanguageFragment(mode: LanguageFragmentMode,
        direction: LanguageFragmentDestDirection): NavDirections =
        ActionLoginFragmentToLanguageFragment(mode, direction)

    fun actionLoginFragmentToSignUpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_signUpFragment)

    fun actionLoginFragmentToForgotPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotPasswordFragment)

    fun actionGlobalMenuFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalMenuFragment()

    /**
     * The defaults (false, 0, "") are passed through unchanged to the global action.
     */
    fun actionGlobalWordListSearchFragment(isModePickList: Boolean = false, startTab: Int = 0,
        startPhrase: String = ""): NavDirections =
        NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList, startTab,
            startPhrase)

    fun actionGlobalWelcomeFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalWelcomeFragment()
  }
}
