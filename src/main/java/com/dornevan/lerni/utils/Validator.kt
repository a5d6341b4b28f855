package com.dornevan.lerni.utils

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import androidx.annotation.StringRes
import com.dornevan.lerni.R
import com.google.android.material.textfield.TextInputEditText
import com.obvefen.RegexValidator
import kotlinx.android.parcel.Parcelize

/**
 * Rules of the input fields. The rules themselves are those of RegexValidator; a validator adds
 * the field's title (used as the input hint) and the error text shown while the input is invalid.
 * Parcelable because InfoEditDataModel carries a validator in navigation arguments.
 *
 * @param titleId string resource of the field's title
 * @param errorId string resource of the error text
 */
sealed class Validator(
    @StringRes val titleId: Int,
    @StringRes private val errorId: Int
) : Parcelable {

    protected abstract fun check(text: String): Boolean

    fun validate(text: String, context: Context): ValidationResult =
        ValidationResult(check(text), SpannableString(context.getString(errorId)))

    @Parcelize
    object EmailValidator : Validator(R.string.val_email_title, R.string.val_email_error) {
        override fun check(text: String) = RegexValidator.checkEmail(text)
    }

    @Parcelize
    object PasswordValidator : Validator(R.string.val_password_title, R.string.val_password_error) {
        override fun check(text: String) = RegexValidator.checkPassword(text)
    }

    @Parcelize
    object NewPasswordValidator : Validator(R.string.val_newPassword_title, R.string.val_password_error) {
        override fun check(text: String) = RegexValidator.checkPassword(text)
    }

    /**
     * Valid when the text equals what is typed in newPassword. Holds a view, so it is never put
     * in a Bundle and writes nothing to a Parcel.
     */
    class ConfirmNewPasswordValidator(private val newPassword: TextInputEditText) :
        Validator(R.string.val_confirmPassword_title, R.string.val_confirmPassword_error) {
        override fun check(text: String) = text == newPassword.text.toString()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {}
    }

    // First and last name are optional: empty passes.
    @Parcelize
    object FirstNameValidator : Validator(R.string.val_firstName_title, R.string.val_name_error) {
        override fun check(text: String) = RegexValidator.checkFirstLastName(text)
    }

    @Parcelize
    object LastNameValidator : Validator(R.string.val_lastName_title, R.string.val_name_error) {
        override fun check(text: String) = RegexValidator.checkFirstLastName(text)
    }

    @Parcelize
    object NickValidator : Validator(R.string.val_nick_title, R.string.val_nick_error) {
        override fun check(text: String) = RegexValidator.checkNick(text)
    }

    @Parcelize
    object WordValidator : Validator(R.string.val_word_title, R.string.val_notEmpty_error) {
        override fun check(text: String) = RegexValidator.checkNotEmpty(text)
    }

    @Parcelize
    object TranslationValidator : Validator(R.string.val_translation_title, R.string.val_notEmpty_error) {
        override fun check(text: String) = RegexValidator.checkNotEmpty(text)
    }

    @Parcelize
    object ExampleValidator : Validator(R.string.val_example_title, R.string.val_notEmpty_error) {
        override fun check(text: String) = RegexValidator.checkNotEmpty(text)
    }

    @Parcelize
    object TagValidator : Validator(R.string.val_tag_title, R.string.val_notEmpty_error) {
        override fun check(text: String) = RegexValidator.checkNotEmpty(text)
    }

    @Parcelize
    object TitleValidator : Validator(R.string.val_listTitle_title, R.string.val_notEmpty_error) {
        override fun check(text: String) = RegexValidator.checkNotEmpty(text)
    }
}
