/*
 * Result of a validate call. errorText is shown only when isValid is false.
 */
package com.dornevan.lerni.utils

import android.text.SpannableString

data class ValidationResult(
    val isValid: Boolean,
    val errorText: SpannableString
)
