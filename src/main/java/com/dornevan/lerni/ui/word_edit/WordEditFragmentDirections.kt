/*
 * Supplies the navigation actions available from the word-edit screen, mirroring the add screen's
 * set: one action to the info editor with its own action id, plus three global actions passed
 * through to NavigationGraphDirections. The outer class is never instantiated, and all access goes
 * through its companion.
 */
package com.dornevan.lerni.ui.word_edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.InfoEditDataModel
import com.dornevan.lerni.data.model.InfoRecyclerDataModel
import java.io.Serializable

class WordEditFragmentDirections private constructor() {
  /**
   * Stores the info-editor arguments until getArguments packs them. The array field takes part in
   * equals by identity, not by its contents.
   */
  private data class ActionWordEditFragmentToInfoEditFragment(
    public val inputData: Array<InfoEditDataModel>? = null,
    public val title: String,
    public val inputRecycerData: InfoRecyclerDataModel? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_wordEditFragment_to_infoEditFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The inputData array is written even when it is null, so the key is always present.
        result.putParcelableArray("inputData", this.inputData as Array<Parcelable>?)
        result.putString("title", this.title)
        // The storage method is chosen at runtime. Parcelable is preferred, Serializable is the
        // fallback, and with neither interface no "inputRecycerData" entry is written.
        if (Parcelable::class.java.isAssignableFrom(InfoRecyclerDataModel::class.java)) {
          result.putParcelable("inputRecycerData", this.inputRecycerData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InfoRecyclerDataModel::class.java)) {
          result.putSerializable("inputRecycerData", this.inputRecycerData as Serializable?)
        }
        return result
      }
  }

  public companion object {
    /**
     * Only title is required. Its reference is what WordEditFragment passes to the base class as
     * infoEditDirection.
     */
    public fun actionWordEditFragmentToInfoEditFragment(
      inputData: Array<InfoEditDataModel>? = null,
      title: String,
      inputRecycerData: InfoRecyclerDataModel? = null
    ): NavDirections = ActionWordEditFragmentToInfoEditFragment(inputData, title, inputRecycerData)

    public fun actionGlobalMenuFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalMenuFragment()

    /**
     * isModePickList, startTab and startPhrase are passed unchanged to NavigationGraphDirections.
     * With no arguments, they default to false, 0 and "".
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
