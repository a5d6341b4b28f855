/*
 * Runs email login, Facebook login and registration through AuthManager and reports the outcomes
 * through LiveData. Each method subscribes to an Rx source, hands the subscription to collect from
 * BaseViewModel, and sends any error to errorMLD. Email login and sign-up both signal success by
 * posting Unit to successLiveData, while Facebook login posts the String it receives to
 * fbSuccessLiveData.
 */
package com.dornevan.lerni.ui.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.facebook.CallbackManager
import com.dornevan.lerni.data.manager.auth.AuthManager
import com.dornevan.lerni.ui.base.BaseViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class LoginViewModel @Inject constructor(private val authManager: AuthManager) : BaseViewModel() {

  private val successMutableLiveData = MutableLiveData<Unit>()
  val successLiveData: LiveData<Unit> = successMutableLiveData

  private val fbSuccessMutableLiveData = MutableLiveData<String>()
  val fbSuccessLiveData: LiveData<String> = fbSuccessMutableLiveData

  /**
   * A single instance is created per view model and passed to every fbLogin call.
   */
  val callbackManager = CallbackManager.Factory.create()

  fun login(email: String, password: String) {
    collect(authManager.login(email, password).subscribeBy(
        onError = { errorMLD.value = it },
        onComplete = { successMutableLiveData.value = Unit })
    )
  }

  fun loginFb(fragment: Fragment) {
    collect(authManager.fbLogin(fragment, callbackManager).subscribeBy(
        onError = { errorMLD.value = it },
        onSuccess = { fbSuccessMutableLiveData.value = it })
    )
  }

  /**
   * Success is posted to the same LiveData as login, so an observer cannot tell the two apart.
   */
  fun signUp(email: String, nick: String, password: String) {
    collect(
        authManager.register(email, nick, password).subscribeBy(
            onError = { errorMLD.value = it },
            onComplete = { successMutableLiveData.value = Unit }))
  }
}
