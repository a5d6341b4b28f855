/*
 * Builds the NavDirections values that the language screen hands to navigation, each pairing an
 * action id from R.id with an argument Bundle. Two private data classes cover the screen's own
 * actions: one goes to the word list dashboard with a single boolean, and one reopens the language
 * screen with a new mode and direction. The companion factories construct those classes and
 * forward the global actions to NavigationGraphDirections. Callers only ever see the NavDirections
 * interface.
 */
package com.dornevan.lerni.ui.language

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class LanguageFragmentDirections private constructor() {
    /**
     * Being a data class gives value equality, so two actions with the same flag compare equal.
     */
    private data class ActionLanguageFragmentToWordListDashboardFragment(val isModePickList: Boolean = false) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The flag is written even when false, so the destination always finds the key.
            result.putBoolean("isModePickList", this.isModePickList)
            return result
        }

        override fun getActionId(): Int {
            return R.id.action_languageFragment_to_wordListDashboardFragment
        }
    }

    /**
     * Reopens the language screen; its bundle keys must match the "mode" and "direction" keys that
     * LanguageFragmentArgs.fromBundle reads.
     */
    private data class ActionLanguageFragmentSelf(val mode: LanguageFragment.LanguageFragmentMode, val direction: LanguageFragment.LanguageFragmentDestDirection) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Uses the same Parcelable-first, then Serializable, else throw rule as
            // LanguageFragmentArgs.toBundle.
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
                throw UnsupportedOperationException(LanguageFragment.LanguageFragmentDestDirection::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

        override fun getActionId(): Int {
            return R.id.action_languageFragment_self
        }
    }

    companion object {
        /**
         * If no flag is given, false is forwarded, the same value the data class would default to.
         */
        fun actionLanguageFragmentToWordListDashboardFragment(isModePickList: Boolean = false): NavDirections {
            return LanguageFragmentDirections.ActionLanguageFragmentToWordListDashboardFragment(isModePickList)
        }

        fun actionLanguageFragmentSelf(mode: LanguageFragment.LanguageFragmentMode, direction: LanguageFragment.LanguageFragmentDestDirection): NavDirections {
            return LanguageFragmentDirections.ActionLanguageFragmentSelf(mode, direction)
        }

        /**
         * Delegates, so callers in this screen need only this class for global actions too.
         */
        fun actionGlobalMenuFragment(): NavDirections {
            return NavigationGraphDirections.actionGlobalMenuFragment()
        }

        /**
         * A call with no arguments forwards false, tab 0 and the default phrase unchanged.
         */
        fun actionGlobalWordListSearchFragment(isModePickList: Boolean = false, startTab: Int = 0, startPhrase: String = ""): NavDirections {
            return NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList, startTab, startPhrase)
        }

        fun actionGlobalWelcomeFragment(): NavDirections {
            return NavigationGraphDirections.actionGlobalWelcomeFragment()
        }
    }
}
