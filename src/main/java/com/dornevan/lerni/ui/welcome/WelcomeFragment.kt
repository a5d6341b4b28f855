/*
 * Welcome screen that offers sign-up, email login and Facebook login, and sends a finished login
 * on to the language picker. onCreate builds the LoginViewModel and subscribes to its error and
 * success streams, so the click handlers and onActivityResult depend on onCreate having run first.
 * A Facebook tap sets isLoggingIn and starts loginFb. The activity result then goes to the view
 * model's callbackManager. The outcome comes back through fbSuccessLiveData or errorLD, and both
 * of those paths clear the flag again.
 */
package com.dornevan.lerni.ui.welcome

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dornevan.lerni.R
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.language.LanguageFragment
import com.dornevan.lerni.ui.login.LoginViewModel
import com.dornevan.lerni.utils.extensions.observe
import com.dornevan.lerni.utils.extensions.spanText

class WelcomeFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_welcome
    /**
     * True from a Facebook button tap until showException or navigateToLanguages runs, so a second
     * loginFb cannot start meanwhile.
     */
    private var isLoggingIn = false

    private lateinit var loginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(this, commonViewModel.errorLD, ::showError)

        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        val viewModelFactory = (requireActivity() as BaseActivity).viewModelFactory
        // The provider is scoped to this fragment, so the view model is shared by the observers
        // and the click handlers and survives configuration changes.
        loginViewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        observe(this, loginViewModel.errorLD, ::showException)
        observe(this, loginViewModel.successLiveData, ::navigateToLanguages)
        observe(this, loginViewModel.fbSuccessLiveData, ::successFbLogin)

        commonViewModel.clearData()
    }

    override fun initData() {
        val signInWithFacebookButton = requireView().findViewById<Button>(R.id.welcome_signin_fb_button)
        val right = getString(R.string.but_signInWithFacebook_right)
        val left = getString(R.string.but_signInWithFacebook_left)

        // Each sign-in button label is built by spanText from a left and right string pair.
        signInWithFacebookButton.spanText(left, right)

        val signInWithGoogleButton = requireView().findViewById<Button>(R.id.welcome_signin_google_button)
        val right2 = getString(R.string.but_signInWithGoogle_right)
        val left2 = getString(R.string.but_signInWithGoogle_left)

        signInWithGoogleButton.spanText(left2, right2)
    }

    override fun initClicks() {
        val signupButton = requireView().findViewById<Button>(R.id.welcome_signup_button)
        signupButton.setOnClickListener {
            navigateTo(WelcomeFragmentDirections.actionWelcomeFragmentToSignUpFragment())
        }

        val loginTextView = requireView().findViewById<TextView>(R.id.welcome_login_textview)
        loginTextView.setOnClickListener {
            navigateTo(WelcomeFragmentDirections.actionWelcomeFragmentToLoginFragment())
        }

        val signInFbButton = requireView().findViewById<Button>(R.id.welcome_signin_fb_button)
        signInFbButton.setOnClickListener {
            // ignore repeated taps while a Facebook login is in progress
            if (!isLoggingIn) {
                isLoggingIn = true
                // The result of the Facebook flow reaches this fragment's onActivityResult, which
                // passes it to the same view model's callbackManager.
                loginViewModel.loginFb(this)
            }
        }

    }

    //region handle successes and errors
    private fun showException(throwable: Throwable) {
        showError(throwable)
        // Clearing the flag after an error lets the user tap the Facebook button again.
        isLoggingIn = false
    }

    private fun successFbLogin(email: String) {
        // A Facebook success takes the same route as an ordinary login success, so the flag reset
        // and destination stay in one place.
        navigateToLanguages(Unit)
    }

    private fun navigateToLanguages(unit: Unit) {
        isLoggingIn = false
        navigateTo(
                WelcomeFragmentDirections.actionWelcomeFragmentToLanguageFragment(
                        mode = LanguageFragment.LanguageFragmentMode.interf,
                        direction = LanguageFragment.LanguageFragmentDestDirection.learning)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result is handed to the Facebook callback manager before the default
        // handling runs.
        loginViewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
    //endregion

    override fun afterLoginCheck(loggedIn: Boolean) {

    }

    override fun onBackPressed() {
        // Back on this screen closes the whole activity rather than popping the navigation stack.
        requireActivity().finish()
    }
}
