package com.dornevan.lerni.utils

import com.dornevan.lerni.data.model.network.AccountInfoModel

object AccountUtils {
    fun getNick(accountInfo: AccountInfoModel): String? {
        return accountInfo.nick
    }

    fun getName(accountInfo: AccountInfoModel): String? {
        val nick = (accountInfo.firstName ?: "") + " " + (accountInfo.lastName ?: "")

        // A missing first and last name still leaves " ", so spaces are stripped before the check
        // and the nick is used instead.
        return if (nick.replace(" ", "").isEmpty())
            accountInfo.nick
        else
            nick
    }
}
