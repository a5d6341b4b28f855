/*
 * Base watcher that re-validates a TextInputLayout's text after each change and shows or clears
 * its error. Subclasses supply only validate.
 */
package com.dornevan.lerni.utils

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

abstract class SimpleTextWatcher(private val textInputLayout: TextInputLayout) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Reads the layout's own editText rather than s. With no editText, toString on null yields
        // the string "null".
        val editTextWithNewInput = textInputLayout.editText?.text.toString()
        val validationResult = validate(editTextWithNewInput)
        textInputLayout.error = if (!validationResult.isValid) {
            validationResult.errorText
        } else null
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    abstract fun validate(text: String): ValidationResult
}
