/*
 * View model behind the password screen. It forwards the three password strings to AccountManager
 * and relays the outcome to the fragment through two LiveData streams: failures go to the
 * inherited errorMLD, and success values go to successLiveData.
 */
package com.dornevan.lerni.ui.settings_new_password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevan.lerni.data.manager.account.AccountManager
import com.dornevan.lerni.ui.base.BaseViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class NewPasswordViewModel @Inject constructor(
  private val accountManager: AccountManager)
  : BaseViewModel() {

  /**
   * Only this class writes the mutable holder, and observers get the read-only view below.
   */
  private val successMutableLiveData = MutableLiveData<Boolean>()
  val successLiveData: LiveData<Boolean> get() = successMutableLiveData

  fun changePassword(oldPassword: String, newPassword: String, newPasswordConfirm: String) {
    // The subscription is passed to collect. The first lambda handles an error and the second
    // receives the emitted success value.
    collect(
      accountManager.changeAccountPassword(oldPassword, newPassword, newPasswordConfirm).subscribeBy(
        { throwable -> errorMLD.value = throwable },
        { successResponse -> successMutableLiveData.value = successResponse }
      )
    )
  }
}
