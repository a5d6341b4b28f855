/*
 * Runs the sign-in screen: e-mail/password login, Facebook login and links to sign-up and password
 * reset. onCreate gets LoginViewModel from the activity's factory and observes its error, success
 * and Facebook-success streams. initClicks wires the input validators and buttons, which start
 * requests on the view model. The isLoggingIn flag blocks a second request until an error or a
 * success callback clears it. Facebook results come back through onActivityResult, which passes
 * them to the view model's callbackManager.
 */
package com.dornevan.lerni.ui.login

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.dornevan.lerni.R
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.language.LanguageFragment
import com.dornevan.lerni.utils.Validator
import com.dornevan.lerni.utils.extensions.addTextChangedListener
import com.dornevan.lerni.utils.extensions.observe
import com.dornevan.lerni.utils.extensions.spanText
import kotlinx.android.synthetic.main.fragment_login.*

class LoginFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_login

    private lateinit var viewModel: LoginViewModel
    // Set when either login starts and cleared in showException or navigateToLanguages, so taps
    // while a request is pending are ignored.
    private var isLoggingIn = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory = (requireActivity() as BaseActivity).viewModelFactory
        val loginViewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        observe(loginViewModel.errorLD, ::showException)
        observe(loginViewModel.successLiveData, ::navigateToLanguages)
        observe(loginViewModel.fbSuccessLiveData, ::successFbLogin)

        viewModel = loginViewModel
    }

    override fun initData() {
        toolbar_title.text = getString(R.string.lr_signInTitle)

        login_signin_fb_button.spanText(getString(R.string.but_signInWithFacebook_left), getString(R.string.but_signInWithFacebook_right))
        login_signin_google_button.spanText(getString(R.string.but_signInWithGoogle_left), getString(R.string.but_signInWithGoogle_right))
    }

    override fun initClicks() {
        // A keystroke in either field re-runs both validators, and the button is enabled only when
        // both pass.
        input_login_password_layout!!.addTextChangedListener(Validator.PasswordValidator) { toggleLoginButton() }
        input_login_email_layout!!.addTextChangedListener(Validator.EmailValidator) { toggleLoginButton() }


        login_button!!.setOnClickListener {
            // Inputs are validated again at click time, and a request already in flight prevents a
            // duplicate.
            if (checkIfAllInputsValid() && !isLoggingIn) {
                isLoggingIn = true
                viewModel.login(input_login_email!!.text.toString(), input_login_password!!.text.toString())
            }
        }

        // The Facebook path skips the e-mail and password checks. The fragment is passed so the
        // view model can start the Facebook flow from it.
        login_signin_fb_button!!.setOnClickListener {
            if (!isLoggingIn) {
                isLoggingIn = true
                viewModel.loginFb(this)
            }
        }

        login_signup_textview.setOnClickListener { navigateToSignUp() }
        login_forgotten_password_textview!!.setOnClickListener {
            val action = LoginFragmentDirections.actionLoginFragmentToForgotPasswordFragment()
            navigateTo(action)
        }

    }


    private fun checkIfAllInputsValid() : Boolean{
        return (Validator.PasswordValidator.validate(input_login_password!!.text.toString(), requireContext()).isValid
                && Validator.EmailValidator.validate(input_login_email!!.text.toString(), requireContext()).isValid)
    }

    private fun toggleLoginButton() {
        login_button!!.isEnabled = checkIfAllInputsValid()
    }


    private fun navigateToSignUp() {
        navigateTo(LoginFragmentDirections.actionLoginFragmentToSignUpFragment())
    }


    // Clearing the flag after an error lets the user retry.
    private fun showException(throwable: Throwable) {
        showError(throwable)
        isLoggingIn = false
    }

    // The returned e-mail is unused; Facebook success leads to the same navigation as normal
    // login.
    private fun successFbLogin(email: String) {
        navigateToLanguages(Unit)
    }

    // The Unit parameter lets this function be passed directly as the observer of successLiveData.
    private fun navigateToLanguages(unit: Unit) {
        isLoggingIn = false
        val action = LoginFragmentDirections.actionLoginFragmentToLanguageFragment(
                LanguageFragment.LanguageFragmentMode.interf,
                LanguageFragment.LanguageFragmentDestDirection.learning)
        navigateTo(action)
    }


    override fun afterLoginCheck(isLoggedIn: Boolean) {
        //NOTHING TO DO IN THIS FRAGMENT
    }


    // Activity results are forwarded to callbackManager so a pending Facebook login can report
    // success or failure.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

}
