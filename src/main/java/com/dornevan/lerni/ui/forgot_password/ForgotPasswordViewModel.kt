/*
 * Sends a password-reset request for an email through AuthManager and reports the outcome as
 * LiveData: the result Boolean goes to successLD, and any failure goes to the inherited errorMLD.
 */
package com.dornevan.lerni.ui.forgot_password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevan.lerni.data.manager.auth.AuthManager
import com.dornevan.lerni.ui.base.BaseViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class ForgotPasswordViewModel @Inject constructor(private val authManager: AuthManager) :
    BaseViewModel() {

    private val successMLD = MutableLiveData<Boolean>()

    /**
     * Read-only view of successMLD, so only this class can post results.
     */
    val successLD: LiveData<Boolean> = successMLD

    fun sendForgotPassword(email: String) {
        collect(
            authManager.forgotPassword(email)
                .subscribeBy(
                    onError = {
                        errorMLD.value = it
                    },
                    onSuccess = {
                        successMLD.value = it
                    }
                )
        )
    }

}
