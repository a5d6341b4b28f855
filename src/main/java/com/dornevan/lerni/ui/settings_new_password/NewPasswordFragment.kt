/*
 * Screen for changing the account password. Each of three text inputs gets its own validator, and
 * each text change re-checks all three to enable or disable the save button. Pressing save sends
 * the current texts to NewPasswordViewModel. Errors from the view model go to showError, and a
 * true success value navigates up.
 */
package com.dornevan.lerni.ui.settings_new_password

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dornevan.lerni.R
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.utils.Validator
import com.dornevan.lerni.utils.extensions.addTextChangedListener
import com.dornevan.lerni.utils.extensions.observe
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class NewPasswordFragment: BaseFragment() {

  private lateinit var viewModel: NewPasswordViewModel

  override val layoutId: Int = R.layout.fragment_settingspassword

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    //  obtain the view model through the activity's factory
    (requireActivity() as BaseActivity).viewModelFactory.apply {
      // Scoping the provider to this fragment ties the view model to the fragment's own
      // ViewModelStore.
      viewModel = ViewModelProvider(this@NewPasswordFragment, this).get(NewPasswordViewModel::class.java)
    }

    observe(viewModel.errorLD, ::showError)
    observe(viewModel.successLiveData, ::navigateUpOnSuccess)
    super.onViewCreated(view, savedInstanceState)
  }

  override fun initData() {
    requireView().findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.set_passwordTitle)
    requireView().findViewById<ImageButton>(R.id.toolbar_back_btn).visibility = View.VISIBLE
  }

  override fun initClicks() {
    requireView().findViewById<ImageButton>(R.id.toolbar_back_btn).setOnClickListener { navigateUp() }
    // Every input passes toggleSaveBtn as its callback, so editing any one field re-judges all
    // three, for example changing the new password also re-checks the confirmation.
    requireView().findViewById<TextInputLayout>(R.id.input_oldpass_layout)
            .addTextChangedListener(Validator.PasswordValidator, this::toggleSaveBtn)
    requireView().findViewById<TextInputLayout>(R.id.input_newpass_layout)
      .addTextChangedListener(Validator.NewPasswordValidator, this::toggleSaveBtn)
    // The confirmation validator receives the new-password field itself rather than a string taken
    // at this moment.
    requireView().findViewById<TextInputLayout>(R.id.input_newpassconfirm_layout)
      .addTextChangedListener(Validator.ConfirmNewPasswordValidator(requireView().findViewById<TextInputEditText>(R.id.input_newpass)), this::toggleSaveBtn)
    // All three texts are read at click time, so they reflect what is in the fields when save is
    // pressed.
    requireView().findViewById<Button>(R.id.btn_password_save).setOnClickListener { viewModel.changePassword(requireView().findViewById<TextInputEditText>(R.id.input_oldpass).text.toString(),
      requireView().findViewById<TextInputEditText>(R.id.input_newpass).text.toString(), requireView().findViewById<TextInputEditText>(R.id.input_newpassconfirm).text.toString()) }
  }

  /**
   * The && chain stops at the first failure; for example, a valid old password and an invalid new
   * one yield false without running the confirmation check. A null field text is checked as "".
   */
  private fun checkIfAllInputsValid() = Validator.PasswordValidator.validate(requireView().findViewById<TextInputEditText>(R.id.input_oldpass).text?.toString() ?: "", requireContext()).isValid &&
                                        Validator.NewPasswordValidator.validate(requireView().findViewById<TextInputEditText>(R.id.input_newpass).text?.toString() ?: "", requireContext()).isValid &&
                                        Validator.ConfirmNewPasswordValidator(requireView().findViewById<TextInputEditText>(R.id.input_newpass)).validate(requireView().findViewById<TextInputEditText>(R.id.input_newpassconfirm).text?.toString() ?: "", requireContext()).isValid

  /**
   * The save button is enabled only while all three validators pass.
   */
  private fun toggleSaveBtn() {
    requireView().findViewById<Button>(R.id.btn_password_save).isEnabled = checkIfAllInputsValid()
  }

  private fun navigateUpOnSuccess(success: Boolean) {
    // A false success value is ignored, so the screen stays open.
    success.let { if(it) navigateUp() }
  }
}
