package com.dornevan.lerni.ui.forgot_password

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dornevan.lerni.R
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.utils.Validator
import com.dornevan.lerni.utils.extensions.addTextChangedListener
import com.dornevan.lerni.utils.extensions.observe
import com.dornevan.lerni.utils.extensions.setVisible
import kotlinx.android.synthetic.main.fragment_forgotpassword.view.*

class ForgotPasswordFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_forgotpassword

    private lateinit var viewModel: ForgotPasswordViewModel

    // my value for check next click on button, true - is send data [default], false - navigate to back fragment
    private var sendData = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment and built by the host's factory, so the host
        // activity must be a BaseActivity or this cast throws.
        viewModel = ViewModelProvider(this, (requireActivity() as BaseActivity).viewModelFactory).get(
            ForgotPasswordViewModel::class.java
        ).apply {
            // Observers are attached once here, with the fragment as lifecycle owner, so each
            // request's result reaches showError or setSuccess.
            observe(this@ForgotPasswordFragment, errorLD, ::showError)
            observe(this@ForgotPasswordFragment, successLD, ::setSuccess)
        }
    }

    override fun afterLoginCheck(loggedIn: Boolean) {
        // na změny přihlášení zde reagovat v případě že je to pro fragment vyžadující přihlášení

    }

    // požadavek k mé implementaci
    override fun initData() {
        // initData runs only once the view exists, since every view!! here throws otherwise.
        view!!.toolbar_title.text = getString(R.string.rp_title)
        view!!.toolbar_back_btn.setVisible(true)
    }

    // požadavek k mé implementaci
    override fun initClicks() {
        // při změně obsahu editextu se zavolá aktualizace enable stavu buttonu
        view!!.input_forgotpass_email_layout.addTextChangedListener(Validator.EmailValidator) {
            // Every edit re-validates the whole text, so the button tracks the current input.
            toggleSendButton()
        }

        // kliknutí na tlačítko poslat resetovací mail nebo se vrátit zpět
        view!!.forgotpass_button.setOnClickListener {
            // pokud se má posílat information
            if (sendData) {
                // Only reached while sendData is true, which means before any successful request.
                viewModel.sendForgotPassword(view!!.input_forgotpass_email.text.toString())
            } else { // pokud ne, tak jen naviguj zpátky
                navigateUp()
            }
        }
    }

    // toggle stavu buttonu dle hodnoty validátoru
    private fun toggleSendButton() {
        view!!.run {
            // The button is enabled only while EmailValidator reports the current text as valid.
            forgotpass_button.isEnabled =
                Validator.EmailValidator.validate(
                    this.input_forgotpass_email.text.toString(),
                    requireContext()
                ).isValid
        }
    }

    // nastavení úspěšné akce - nastavení fragmentu jako info that mail was sended
    private fun setSuccess(success: Boolean) {
        // pokud byl požadavek úspěšný
        if (success) {
            // schovat email input layout
            view!!.input_forgotpass_email_layout.setVisible(false)
            // změnit hlášku na instrukce k resetu hesla
            view!!.forgotpass_text.text = getString(R.string.rp_resetInstructionsMessage)
            // změnit text na Přejít k přihlášení
            view!!.forgotpass_button.text = getString(R.string.but_login)

            // Turns the same button into a back action, so a later click navigates up instead of
            // sending again. A false result leaves the form as is so the user can retry.
            sendData = false
        }
    }

}
