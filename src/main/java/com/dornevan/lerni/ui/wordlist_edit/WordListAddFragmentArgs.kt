/*
 * Carries the one required account argument for the word-list add screen into a Bundle and back
 * out. toBundle stores the account under the "accountInfo" key, choosing Parcelable or
 * Serializable storage from the model's class. fromBundle reads that same key, so both sides must
 * keep the key string in step. fromBundle throws when the key is missing or maps to null, so a
 * successful read always gives a non-null account.
 */
package com.dornevan.lerni.ui.wordlist_edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevan.lerni.data.model.network.AccountInfoModel
import java.io.Serializable

data class WordListAddFragmentArgs(
    val accountInfo: AccountInfoModel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a model that implements both interfaces is stored as
        // Parcelable.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WordListAddFragmentArgs {
            // The class loader is set before reading so that the app's own model classes inside
            // the bundle can be resolved.
            bundle.setClassLoader(WordListAddFragmentArgs::class.java.classLoader)
            val __accountInfo : AccountInfoModel?
            if (bundle.containsKey("accountInfo")) {
                if (Parcelable::class.java.isAssignableFrom(AccountInfoModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(AccountInfoModel::class.java)) {
                    __accountInfo = bundle.get("accountInfo") as AccountInfoModel?
                } else {
                    throw UnsupportedOperationException(AccountInfoModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__accountInfo == null) {
                    throw IllegalArgumentException("Argument \"accountInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accountInfo\" is missing and does not have an android:defaultValue")
            }
            return WordListAddFragmentArgs(__accountInfo)
        }
    }
}
