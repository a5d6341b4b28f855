/*
 * Turns account sign-up, password login, Facebook login, token refresh, password reset and logout
 * into RxJava streams backed by AuthRepository. Register, login, Facebook login and refresh pass
 * the returned AuthTokenModel to refreshLoginData. That method sets the in-memory SessionTokenUtil
 * token and writes the keys and a logged-in flag through SharedPrefRepository. Most streams
 * subscribe on IO and deliver on the main thread, but refresh delivers on IO. Facebook login first
 * wraps the SDK callback flow in a Single, then exchanges its result with the backend.
 */
package com.dornevan.lerni.data.manager.auth

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.dornevan.lerni.data.model.network.AccountRegisterModel
import com.dornevan.lerni.data.model.network.AuthFbLoginModel
import com.dornevan.lerni.data.model.network.AuthForgotPasswordModel
import com.dornevan.lerni.data.model.network.AuthLoginModel
import com.dornevan.lerni.data.model.network.AuthTokenModel
import com.dornevan.lerni.data.model.network.ResponseModel
import com.dornevan.lerni.data.repository.auth.AuthRepository
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepository
import com.dornevan.lerni.utils.SessionTokenUtil
import com.dornevan.lerni.utils.extensions.observeOnIo
import com.dornevan.lerni.utils.extensions.observeOnMainThread
import com.dornevan.lerni.utils.extensions.subscribeOnIo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import javax.inject.Inject

class AuthManagerImpl @Inject constructor(private val authRepository: AuthRepository, private val sharedPrefRepository: SharedPrefRepository) : AuthManager {

    /**
     * The password fills two fields of AccountRegisterModel. The token from the response is stored
     * before completion, and ignoreElement drops the response so callers see only success or
     * error.
     */
    override fun register(email: String, nick: String, password: String): Completable {
        return authRepository.register(
            AccountRegisterModel(
                email,
                password,
                password,
                nick
            )
        ).doOnSuccess {
            refreshLoginData(it.data)
        }.subscribeOnIo().observeOnMainThread().ignoreElement()

    }

    /**
     * Like register, the token is stored as a side effect before the Completable completes.
     */
    override fun login(email: String, password: String): Completable {
        return authRepository.login(
            AuthLoginModel(
                email,
                password,
                true
            )
        ).doOnSuccess {
            refreshLoginData(it.data)
        }.subscribeOnIo().observeOnMainThread().ignoreElement()
    }
    companion object {
        const val FB_EMAIL = "email"
        const val FB_PUBLIC_PROFILE = "public_profile"
    }

    /**
     * The callback is registered on callbackManager before the login screen starts, so the caller
     * must route activity results into that same callbackManager for any of the callbacks to fire.
     */
    override fun fbLogin(fragment: Fragment, callbackManager: CallbackManager): Single<String> {
        val fbSingle: Single<AuthFbLoginModel> = Single.create { emitter: SingleEmitter<AuthFbLoginModel> ->
            LoginManager.getInstance()
                .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        // The Graph request runs only after the SDK login succeeds, using its
                        // access token to read the user's profile fields.
                        val request = GraphRequest.newMeRequest(loginResult.accessToken) { obj, response ->
                            val connection = response.connection
                            // Any status other than 200 fails the Single instead of reading the
                            // profile.
                            if (connection.responseCode == 200) {
                                // Falls back to the Facebook id when no email is shared
                                var email: String
                                try {
                                    email = obj!!.getString("email")
                                } catch (e: java.lang.Exception) {
                                    // If the user withheld the email permission, reading "email"
                                    // throws, so the Facebook id is sent in the email field
                                    // instead.
                                    try {
                                        email = obj!!.getString("id")
                                    } catch (e: java.lang.Exception) {
                                        emitter.onError(Exception("Failed to obtain facebook email data"))
                                        return@newMeRequest
                                    }
                                }
                                try {
                                    emitter.onSuccess(AuthFbLoginModel(loginResult.accessToken.token, loginResult.accessToken.userId, email))
                                } catch (e: java.lang.Exception) {
                                    emitter.onError(Exception("Failed to obtain facebook email data"))
                                }
                            } else {
                                emitter.onError(Exception("Failed to obtain facebook login data"))
                            }
                        }
                        // Parameters are attached after the callback is built but before
                        // executeAsync, so the request asks only for email and name.
                        val parameters = Bundle()
                        parameters.putString("fields", "email,name")
                        request.parameters = parameters
                        request.executeAsync()
                    }

                    // Cancellation is surfaced as an error so subscribers do not wait forever.
                    override fun onCancel() {
                        emitter.onError(Exception("Facebook login cancelled"))
                    }

                    // The SDK exception is replaced by a generic message, so its details do not
                    // reach subscribers.
                    override fun onError(exception: FacebookException) {
                        emitter.onError(Exception("Facebook login error"))
                    }

                })
            LoginManager.getInstance().logInWithReadPermissions(fragment, arrayListOf(FB_PUBLIC_PROFILE, FB_EMAIL)) }

        // The result selector pairs the Facebook model with the backend response, so the token can
        // be stored and the email still returned afterwards.
        return fbSingle
            .observeOnIo()
            .flatMap(
                { fbModel -> authRepository.fbLogin(fbModel) },
                { fb, user -> Pair(fb, user) })
            .doOnSuccess {
                refreshLoginData(it.second.data)
            }.map { (fbData, _) ->
                return@map fbData.email
            }.subscribeOnIo().observeOnMainThread()
    }

    /**
     * The !! runs when refresh() is called, before any subscription, so calling it with no session
     * token throws immediately rather than emitting an error.
     */
    override fun refresh(): Completable {
        return authRepository.refresh(SessionTokenUtil.sessionToken!!).doOnSuccess {
            refreshLoginData(it.data)
        }.subscribeOnIo().observeOnIo().ignoreElement()
    }

    override fun forgotPassword(email: String): Single<Boolean> {
        return authRepository.forgotPassword( AuthForgotPasswordModel(email)).map { it.data }
            .subscribeOnIo().observeOnMainThread()
    }

    /**
     * Only the server call is made here; the stored token and logged-in flag are left unchanged.
     */
    override fun logout(): Single<Boolean> {
        return authRepository.logout().map { it.data }.subscribeOnIo().observeOnMainThread()
    }

    /**
     * The in-memory token is set first, so it is readable right away, before either preference
     * write is scheduled.
     */
    private fun refreshLoginData(authTokenModel: AuthTokenModel){
        SessionTokenUtil.sessionToken = authTokenModel
        sharedPrefRepository.setApplicationAuthKeys(authTokenModel).subscribeOnIo().observeOnIo().subscribe().dispose()
        sharedPrefRepository.setApplicationLoggedIn(true).subscribeOnIo().observeOnIo().subscribe().dispose()
    }
}
