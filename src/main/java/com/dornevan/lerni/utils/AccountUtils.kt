/*
 * Builds display strings for an account, preferring first and last name over the nick.
 */
package com.dornevan.lerni.utils

import com.dornevan.lerni.data.model.network.AccountInfoModel

object AccountUtils {
    fun getNick(accountInfo: AccountInfoModel): String? {
        return accountInfo.nick
    }

    fun getName(accountInfo: AccountInfoModel): String? {
        val name = (accountInfo.firstName ?: "") + " " + (accountInfo.lastName ?: "")

        // Null or blank name parts leave only spaces, so the nick is returned instead.
        return if (name.replace(" ", "").isEmpty())
            accountInfo.nick
        else
            name
    }
}
