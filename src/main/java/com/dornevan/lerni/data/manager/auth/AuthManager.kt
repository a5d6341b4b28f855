/*
 * Declares the authentication calls: email login, registration, refresh, logout, password reset
 * and Facebook login. Completable calls signal only success or failure, while the others emit a
 * value.
 */
package com.dornevan.lerni.data.manager.auth

import androidx.fragment.app.Fragment

import com.facebook.CallbackManager

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface AuthManager {

    fun login(
        email: String,
        password: String,
    ): Completable

    fun register(
        email: String,
        nick: String,
        password: String,
    ): Completable

    fun refresh(): Completable

    fun logout(): Single<Boolean>

    fun forgotPassword(email: String): Single<Boolean>

    /**
     * Takes the hosting Fragment and the Facebook SDK CallbackManager, and emits a String result.
     */
    fun fbLogin(
        fragment: Fragment,
        callbackManager: CallbackManager,
    ): Single<String>
}
