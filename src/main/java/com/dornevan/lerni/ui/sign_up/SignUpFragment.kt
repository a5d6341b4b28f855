/*
 * Runs the sign-up screen. It enables the sign-up button only while the nick, email and password
 * pass their validators and the terms box is checked. It then calls LoginViewModel.signUp, or
 * loginFb for Facebook, and moves to the language screen when the view model reports success.
 * Errors come back through errorLD and are shown. The isLoggingIn flag blocks a second request
 * while one is pending, and either outcome clears it so the user can try again. onActivityResult
 * passes activity results to the view model's callbackManager, so the Facebook login started by
 * loginFb can receive its result.
 */
package com.dornevan.lerni.ui.sign_up

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.dornevan.lerni.R
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.language.LanguageFragment
import com.dornevan.lerni.ui.login.LoginViewModel
import com.dornevan.lerni.utils.Validator.EmailValidator
import com.dornevan.lerni.utils.Validator.NickValidator
import com.dornevan.lerni.utils.Validator.PasswordValidator
import com.dornevan.lerni.utils.extensions.addTextChangedListener
import com.dornevan.lerni.utils.extensions.observe
import com.dornevan.lerni.utils.extensions.setSpan
import com.dornevan.lerni.utils.extensions.spanText
import kotlinx.android.synthetic.main.fragment_signup.*

class SignUpFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_signup
    private lateinit var viewModel: LoginViewModel
    private var isLoggingIn: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The view model comes from the activity's factory but is scoped to this fragment. Its
        // three streams drive error display and navigation.
        viewModel = ViewModelProvider(this, (requireActivity() as BaseActivity).viewModelFactory).get(
            LoginViewModel::class.java)
        observe(viewModel.errorLD, ::showException)
        observe(viewModel.successLiveData, ::navigateToLanguages)
        observe(viewModel.fbSuccessLiveData, ::successFbLogin)
        super.onViewCreated(view, savedInstanceState)
    }

    // Login state is ignored on this screen.
    override fun afterLoginCheck(isLoggedIn: Boolean) {}

    override fun initData() {
        toolbar_title.text = getString(R.string.lr_registerTitle)
        spanText(signup_signin_fb_button, getString(R.string.but_signInWithFacebook_left), getString(R.string.but_signInWithFacebook_right))
        spanText(signup_signin_google_button, getString(R.string.but_signInWithGoogle_left), getString(R.string.but_signInWithGoogle_right))
        initTerms()
    }

    // The terms line reads "left clickable". Only the clickable part opens the terms page in an
    // external viewer, and the LinkMovementMethod lets that span receive taps.
    private fun initTerms() {
        val left = getString(R.string.lr_termsAndConditions_left)
        val clickable = getString(R.string.lr_termsAndConditions_right)
        with(textview_signup_terms) {
            movementMethod = LinkMovementMethod.getInstance()   // to get link clickable
            val termsText = SpannableString("$left $clickable")
            termsText.setSpan(clickable) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.example/regulamin"))
                    startActivity(intent)
                }
            text = termsText
            linksClickable = true
        }
    }

    // Each field is given its validator and toggleSignupButton, so the button state is recomputed
    // as the text changes.
    override fun initClicks() {
        input_signup_nick_layout.addTextChangedListener(
            NickValidator,
            ::toggleSignupButton)
        input_signup_email_layout.addTextChangedListener(
            EmailValidator,
            ::toggleSignupButton)
        input_signup_password_layout.addTextChangedListener(
            PasswordValidator,
            ::toggleSignupButton)

        // Terms acceptance is part of validity, so toggling the box also re-evaluates the button.
        checkbox_signup_terms.setOnCheckedChangeListener { buttonView, isChecked ->
            toggleSignupButton()
        }
        signup_button.setOnClickListener {
            // Inputs are checked again on click. The flag stops a second request until
            // navigateToLanguages or showException clears it.
            if (!isLoggingIn && checkIfAllInputsValid()) {
                isLoggingIn = true
                viewModel.signUp(input_signup_email.text.toString(), input_signup_nick.text.toString(), input_signup_password.text.toString())
            }
        }
        signup_sign_in_textview.setOnClickListener {
            navigateToLogin()
        }
        // Facebook login skips form validation; only the pending-request flag guards it.
        signup_signin_fb_button.setOnClickListener {
            if (!isLoggingIn) {
                isLoggingIn = true
                viewModel.loginFb(this)
            }
        }

    }

    /**
     * Checks if all inputs are filled with matching pattern and the terms are accepted
     */
    private fun checkIfAllInputsValid(): Boolean {
        // The checks run in order: password, then nick, then email, then the terms box. The first
        // failure returns false. For example, a valid password with an invalid nick gives false
        // without the email being validated.
        return when {
            PasswordValidator.validate(input_signup_password.text.toString(), requireContext()).isValid -> {
                return when {
                    NickValidator.validate(input_signup_nick.text.toString(), requireContext()).isValid -> {
                        return when {
                            EmailValidator.validate(input_signup_email.text.toString(), requireContext()).isValid -> {
                                checkbox_signup_terms.isChecked
                            }
                            else -> {
                                false
                            }
                        }
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                false
            }
        }
    }



    /**
     * Handles 'Sign Up' button state
     */
    private fun toggleSignupButton() {
        signup_button.isEnabled = checkIfAllInputsValid()
    }

    private fun navigateToLogin() {
        val action  = SignUpFragmentDirections.actionSignUpFragmentToLoginFragment()
        navigateTo(action)
    }

    // The email is unused, and a Facebook success leads to the same navigation as a normal
    // sign-up.
    private fun successFbLogin(email: String) {
        navigateToLanguages(Unit)
    }

    // The Unit parameter matches successLiveData's type, so this method can be its observer. It
    // clears the flag before leaving the screen.
    private fun navigateToLanguages(unit: Unit) {
        isLoggingIn = false
        val direction = SignUpFragmentDirections.actionSignUpFragmentToLanguageFragment(
            LanguageFragment.LanguageFragmentMode.interf,
            LanguageFragment.LanguageFragmentDestDirection.learning
        )
        navigateTo(direction)
    }

    // Clearing the flag after the error lets the user submit again.
    private fun showException(t: Throwable) {
        showError(t)
        isLoggingIn = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
