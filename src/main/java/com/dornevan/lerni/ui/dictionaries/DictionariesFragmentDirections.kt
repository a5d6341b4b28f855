/*
 * Builds the navigation requests that leave the dictionaries screen, each pairing an action id
 * with a Bundle of arguments. Callers use the companion functions, which wrap their parameters in
 * private data classes implementing NavDirections. The navigation component then reads getActionId
 * and getArguments from that object. Global actions are handed to NavigationGraphDirections rather
 * than built here. Bundle keys, not Kotlin parameter names, are what a receiving screen looks up,
 * and some keys differ from their parameter names.
 */
package com.dornevan.lerni.ui.dictionaries

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.DictionariesTabStateModel.WordListSortMode
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.WordListLevelEnum
import com.dornevan.lerni.ui.language.LanguageFragment.LanguageFragmentDestDirection
import com.dornevan.lerni.ui.language.LanguageFragment.LanguageFragmentMode
import java.io.Serializable

/**
 * The private constructor prevents instances, so every call goes through the companion functions.
 */
class DictionariesFragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments, so ActionOnlyNavDirections supplies an empty Bundle alongside the
     * action id.
     */
    public fun actionDictionariesFragmentToAdvertisementFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dictionariesFragment_to_advertisementFragment)

    public fun actionDictionariesFragmentToWordListDetailFragment(id: String): NavDirections =
        ActionDictionariesFragmentToWordListDetailFragment(id)

    /**
     * With no arguments this yields isModePickList false, tab 0 and an empty phrase, and all three
     * are still written into the Bundle.
     */
    public fun
        actionDictionariesFragmentToWordListSearchFragment(isModePickList: Boolean = false,
        startTab: Int = 0, startPhrase: String = ""): NavDirections =
        ActionDictionariesFragmentToWordListSearchFragment(isModePickList, startTab, startPhrase)

    public fun
        actionDictionariesFragmentToLanguageFragment(mode: LanguageFragmentMode, direction:
        LanguageFragmentDestDirection): NavDirections =
        ActionDictionariesFragmentToLanguageFragment(mode, direction)

    public fun
        actionDictionariesFragmentToWordListAddFragment(accountInfo: AccountInfoModel):
        NavDirections = ActionDictionariesFragmentToWordListAddFragment(accountInfo)

    public fun
        actionDictionariesFragmentToFilterFragment(pickedFilters: Array<WordListLevelEnum>,
        destTab: Int): NavDirections =
        ActionDictionariesFragmentToFilterFragment(pickedFilters, destTab)

    public fun
        actionDictionariesFragmentToSortFragment(pickedSort: WordListSortMode, destTab: Int):
        NavDirections = ActionDictionariesFragmentToSortFragment(pickedSort, destTab)

    /**
     * Delegated to the graph-wide directions, so the action id belongs to the global action rather
     * than to this screen.
     */
    public fun actionGlobalMenuFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalMenuFragment()

    /**
     * Reaches the same search screen as the local action above with identical defaults, but
     * through the global action id.
     */
    public fun
        actionGlobalWordListSearchFragment(isModePickList: Boolean = false, startTab: Int =
        0, startPhrase: String = ""): NavDirections =
        NavigationGraphDirections.actionGlobalWordListSearchFragment(isModePickList, startTab,
        startPhrase)

    public fun actionGlobalWelcomeFragment(): NavDirections =
        NavigationGraphDirections.actionGlobalWelcomeFragment()
  }

  /**
   * Being a data class gives value equality, so two requests built with the same id compare equal.
   */
  private data class ActionDictionariesFragmentToWordListDetailFragment(
    val id: String
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_dictionariesFragment_to_wordListDetailFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("id", this.id)
      return result
    }
  }

  /**
   * Defaults repeat those of the companion function, so either default path gives the same Bundle.
   */
  private data class ActionDictionariesFragmentToWordListSearchFragment(
    val isModePickList: Boolean = false,
    val startTab: Int = 0,
    val startPhrase: String = ""
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_dictionariesFragment_to_wordListSearchFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isModePickList", this.isModePickList)
      // The keys are start_tab and start_phrase, not the camelCase parameter names, so a receiver
      // must read these exact strings.
      result.putInt("start_tab", this.startTab)
      result.putString("start_phrase", this.startPhrase)
      return result
    }
  }

  private data class ActionDictionariesFragmentToLanguageFragment(
    val mode: LanguageFragmentMode,
    val direction: LanguageFragmentDestDirection
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_dictionariesFragment_to_languageFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The check looks at the declared class, not the runtime value. Kotlin enums are
      // Serializable through java.lang.Enum, so an enum that is not Parcelable takes the
      // putSerializable branch.
      if (Parcelable::class.java.isAssignableFrom(LanguageFragmentMode::class.java)) {
        result.putParcelable("mode", this.mode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LanguageFragmentMode::class.java))
          {
        result.putSerializable("mode", this.mode as Serializable)
      } else {
        // Thrown only when getArguments runs, which is when navigation happens, not when the
        // request is built.
        throw UnsupportedOperationException(LanguageFragmentMode::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Checked separately from mode, so a failure here discards the Bundle even though mode was
      // already stored.
      if (Parcelable::class.java.isAssignableFrom(LanguageFragmentDestDirection::class.java)) {
        result.putParcelable("direction", this.direction as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LanguageFragmentDestDirection::class.java))
          {
        result.putSerializable("direction", this.direction as Serializable)
      } else {
        throw UnsupportedOperationException(LanguageFragmentDestDirection::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionDictionariesFragmentToWordListAddFragment(
    val accountInfo: AccountInfoModel
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_dictionariesFragment_to_wordListAddFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The whole account model travels under the single key accountInfo, using the same
      // Parcelable-then-Serializable order as the other object arguments.
      if (Parcelable::class.java.isAssignableFrom(AccountInfoModel::class.java)) {
        result.putParcelable("accountInfo", this.accountInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AccountInfoModel::class.java)) {
        result.putSerializable("accountInfo", this.accountInfo as Serializable)
      } else {
        throw UnsupportedOperationException(AccountInfoModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionDictionariesFragmentToFilterFragment(
    val pickedFilters: Array<WordListLevelEnum>,
    val destTab: Int
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_dictionariesFragment_to_filterFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The array goes straight to putParcelableArray with no Serializable fallback, so its
      // elements are stored as Parcelable values.
      result.putParcelableArray("pickedFilters", this.pickedFilters)
      // destTab shares its key with the sort action, so one receiving key serves both screens.
      result.putInt("destTab", this.destTab)
      return result
    }
  }

  private data class ActionDictionariesFragmentToSortFragment(
    val pickedSort: WordListSortMode,
    val destTab: Int
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_dictionariesFragment_to_sortFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // pickedSort is checked before destTab is written, so a throw here means destTab is never
      // added.
      if (Parcelable::class.java.isAssignableFrom(WordListSortMode::class.java)) {
        result.putParcelable("pickedSort", this.pickedSort as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WordListSortMode::class.java)) {
        result.putSerializable("pickedSort", this.pickedSort as Serializable)
      } else {
        throw UnsupportedOperationException(WordListSortMode::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Written only after the sort mode has been stored successfully.
      result.putInt("destTab", this.destTab)
      return result
    }
  }
}
