/*
 * Moves the edit screen's two required arguments, a word list and an account, into and out of a
 * Bundle. toBundle stores each argument under its key as Parcelable or Serializable, whichever
 * interface the model class implements. fromBundle reads the values back under the same keys and
 * rejects any that are missing or null. Both methods must use identical keys.
 */
package com.dornevan.lerni.ui.wordlist_edit

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.WordListDetailModel

import java.io.Serializable

data class WordListEditFragmentArgs(
    val wordList: WordListDetailModel,
    val accountInfo: AccountInfoModel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(WordListDetailModel::class.java)) {
            result.putParcelable("wordList", this.wordList as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WordListDetailModel::class.java)) {
            result.putSerializable("wordList", this.wordList as Serializable)
        } else {
            // This is reached only if the model implements neither interface, and it then fails
            // when the bundle is built.
            throw UnsupportedOperationException(WordListDetailModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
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
        fun fromBundle(bundle: Bundle): WordListEditFragmentArgs {
            // Sets the class loader so the bundle can rebuild this app's model classes when it
            // unmarshals them.
            bundle.setClassLoader(WordListEditFragmentArgs::class.java.classLoader)
            val __wordList : WordListDetailModel?
            if (bundle.containsKey("wordList")) {
                if (Parcelable::class.java.isAssignableFrom(WordListDetailModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(WordListDetailModel::class.java)) {
                    // The nullable cast lets a stored null reach the null check below, rather than
                    // failing inside the cast.
                    __wordList = bundle.get("wordList") as WordListDetailModel?
                } else {
                    throw UnsupportedOperationException(WordListDetailModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Handles a key that is present but holds null, which is different from the
                // missing key handled below.
                if (__wordList == null) {
                    throw IllegalArgumentException("Argument \"wordList\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default value, so a missing key can only throw.
                throw IllegalArgumentException("Required argument \"wordList\" is missing and does not have an android:defaultValue")
            }
            val __accountInfo : AccountInfoModel?
            if (bundle.containsKey("accountInfo")) {
                if (Parcelable::class.java.isAssignableFrom(AccountInfoModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(AccountInfoModel::class.java)) {
                    // Same read as for wordList, under the accountInfo key.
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
            // After the checks above, both locals are smart-cast to non-null types.
            return WordListEditFragmentArgs(__wordList, __accountInfo)
        }
    }
}
