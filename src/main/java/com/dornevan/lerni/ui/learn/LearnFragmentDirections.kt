/*
 * Builds NavDirections for the ways out of the learn screen: one local action to the word-add
 * screen, plus three global actions handed to NavigationGraphDirections. The private constructor
 * and the private data class make the companion factories the only way to get these directions.
 */
package com.dornevan.lerni.ui.learn

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R

class LearnFragmentDirections private constructor() {
    /**
     * Because this is a data class, two actions with the same wordlistId compare equal.
     */
    private data class ActionLearnFragmentToWordAddFragment(
        val wordlistId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_learnFragment_to_wordAddFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Stored under "wordlist_id", which is spelled differently from the Kotlin property
            // name.
            result.putString("wordlist_id", this.wordlistId)
            return result
        }
    }

    companion object {
        fun actionLearnFragmentToWordAddFragment(wordlistId: String): NavDirections =
                ActionLearnFragmentToWordAddFragment(wordlistId)

        fun actionGlobalMenuFragment(): NavDirections =
                NavigationGraphDirections.actionGlobalMenuFragment()

        /**
         * With no arguments, this opens search with isModePickList false, tab 0 and an empty
         * phrase; all three values are passed on unchanged.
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
