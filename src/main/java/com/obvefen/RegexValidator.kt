/*
 * Provides input checks that return true when a string passes. Email uses the platform's address
 * pattern, and the other checks only compare lengths.
 */
package com.obvefen

import android.util.Patterns

import java.util.regex.Pattern

object RegexValidator {
    /**
     * The platform pattern is fetched on first use and then reused.
     */
    private val emailAddressPattern: Pattern by lazy { Patterns.EMAIL_ADDRESS }

    fun checkEmail(email: String): Boolean {
        return emailAddressPattern.matcher(email).matches()
    }

    fun checkPassword(password: String): Boolean {
        // Length counts UTF-16 chars: "abcd" passes at 4, "abc" fails.
        return password.length >= 4
    }

    fun checkName(name: String): Boolean {
        return name.length >= 2
    }

    // Optional field: empty is accepted, otherwise at least two characters
    fun checkFirstLastName(name: String): Boolean {
        return name.length == 0 || name.length >= 2
    }

    fun checkNick(nick: String): Boolean {
        return nick.length >= 2
    }

    /**
     * An empty string fails; a single space passes because it has length 1.
     */
    fun checkNotEmpty(translation: String): Boolean {
        return translation.length > 0
    }
}
