/*
 * Lets the user view and edit a first name, last name and nick. onCreate builds the view model
 * from the hosting activity's factory and observes its error, success and account-data streams.
 * initData asks for the account data, whose arrival fills the three inputs. Every text change
 * revalidates all three fields and enables the save button only when each passes. Save submits the
 * texts, and a true success result navigates back.
 */
package com.dornevan.lerni.ui.settings_profile_data

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.utils.Validator
import com.dornevan.lerni.utils.extensions.addTextChangedListener
import com.dornevan.lerni.utils.extensions.observe
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ProfileDataFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_profiledata

    private lateinit var viewModel: ProfileDataViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must be a BaseActivity, or this cast throws a ClassCastException.
        val factory = (requireActivity() as BaseActivity).viewModelFactory
        // The provider is scoped to this fragment, so a recreated fragment with the same store
        // gets the same view model back.
        viewModel = ViewModelProvider(this, factory).get(ProfileDataViewModel::class.java)
        // These observers are registered once per fragment instance with the fragment as lifecycle
        // owner, not once per created view.
        observe(this, viewModel.errorLD, ::showError)
        observe(this, viewModel.successLiveData, ::navigateUpOnSuccess)
        observe(this, viewModel.accountDataLD, ::populateData)
    }

    override fun initData() {
        // The result comes back through accountDataLD to populateData, which replaces whatever is
        // in the inputs at that moment.
        viewModel.getAccountData()

        val toolbarTitle: TextView = requireView().findViewById(R.id.toolbar_title)
        toolbarTitle.text = getString(R.string.set_yourDataTitlte)
        val toolbarBackBtn: ImageButton = requireView().findViewById(R.id.toolbar_back_btn)
        toolbarBackBtn.visibility = View.VISIBLE
    }

    override fun initClicks() {
        val toolbarBackBtn: ImageButton = requireView().findViewById(R.id.toolbar_back_btn)
        toolbarBackBtn.setOnClickListener {
            navigateUp()
        }

        // Each field's callback is toggleSaveButton, which checks all three fields, not just the
        // edited one. So fixing the first name while the nick is still invalid leaves save
        // disabled.
        addTextChangedListener(
            requireView().findViewById<TextInputLayout>(R.id.input_profiledata_firstname_layout),
            Validator.FirstNameValidator, ::toggleSaveButton)
        addTextChangedListener(
            requireView().findViewById<TextInputLayout>(R.id.input_profiledata_lastname_layout),
                Validator.LastNameValidator, ::toggleSaveButton)
        addTextChangedListener(
            requireView().findViewById<TextInputLayout>(R.id.input_profiledata_nick_layout),
            Validator.NickValidator, ::toggleSaveButton)

        val saveButton: Button = requireView().findViewById(R.id.btn_profiledata_save)
        saveButton.setOnClickListener {
            // The inputs are checked again at click time, so a click does nothing unless every
            // validator passes right then.
            if (checkIfAllInputsValid()) {
                // First and last name may be null, but the nick is passed as a non-null String to
                // match submitData's signature.
                viewModel.submitData(
                    requireView().findViewById<TextInputEditText>(R.id.input_profiledata_firstname).text?.toString(),
                    requireView().findViewById<TextInputEditText>(R.id.input_profiledata_lastname).text?.toString(),
                    requireView().findViewById<TextInputEditText>(R.id.input_profiledata_nick).text!!.toString())
            }
        }
    }

    /**
     * Returns true only if all three validators report isValid. The && chain stops at the first
     * failure, so the later validators are not run.
     */
    private fun checkIfAllInputsValid(): Boolean {
        val firstNameEdit = requireView().findViewById<TextInputEditText>(R.id.input_profiledata_firstname)
        val lastNameEdit = requireView().findViewById<TextInputEditText>(R.id.input_profiledata_lastname)
        val nickNameEdit = requireView().findViewById<TextInputEditText>(R.id.input_profiledata_nick)

        // Missing text is validated as an empty string
        return Validator.FirstNameValidator.validate(firstNameEdit.text?.toString() ?: "", requireContext()).isValid
                    && Validator.LastNameValidator.validate(lastNameEdit.text?.toString() ?: "", requireContext()).isValid
                    && Validator.NickValidator.validate(nickNameEdit.text?.toString() ?: "", requireContext()).isValid
    }

    private fun toggleSaveButton() {
        requireView().findViewById<Button>(R.id.btn_profiledata_save).isEnabled = checkIfAllInputsValid()
    }

    /**
     * A false result leaves the user on this screen.
     */
    private fun navigateUpOnSuccess(success: Boolean) {
        if (success) {
            navigateUp()
        }
    }

    private fun populateData(accountInfoModel: AccountInfoModel) {
        requireView().findViewById<TextInputEditText>(R.id.input_profiledata_firstname)
            .setText(accountInfoModel.firstName)
        requireView().findViewById<TextInputEditText>(R.id.input_profiledata_lastname)
            .setText(accountInfoModel.lastName)
        requireView().findViewById<TextInputEditText>(R.id.input_profiledata_nick)
            .setText(accountInfoModel.nick)
    }

}
