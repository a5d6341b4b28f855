/*
 * Base for injected fragments that links navigation, login checking, analytics and error display.
 * onCreate registers a back callback and starts a login check through a fragment-scoped
 * CommonLoginViewModel. onViewCreated finds the NavController, then calls initData and initClicks
 * and attaches a keyboard listener. Navigation helpers, afterLoginCheck and showError depend on
 * navController, which is assigned only when hasNavigation is true.
 */
package com.dornevan.lerni.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.dornevan.lerni.NavigationGraphDirections
import com.dornevan.lerni.R
import com.dornevan.lerni.data.exception.LerniException
import com.dornevan.lerni.ui.main.MainActivity
import com.dornevan.lerni.ui.splash.CommonLoginViewModel
import com.dornevan.lerni.utils.SimpleToast
import com.dornevan.lerni.utils.extensions.observe

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.android.support.DaggerFragment

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

abstract class BaseFragment : DaggerFragment() {
    /**
     * Left unassigned when hasNavigation is false; any navigate helper then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var navController: NavController

    @get:LayoutRes
    abstract val layoutId: Int

    protected open val logToAnalytics = true
    /**
     * Removes every "Fragment" in the class name, e.g. "MenuFragment" becomes "Menu".
     */
    protected open val logAnalyticsName = javaClass.simpleName.replace("Fragment", "")

    protected open val hasNavigation = true

    protected lateinit var commonViewModel: CommonLoginViewModel
    private val keyboardVisibilityEventListener = object : KeyboardVisibilityEventListener {
        override fun onVisibilityChanged(isOpen: Boolean) {
            handleKeyboardVisibilityChange(isOpen)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // custom back button pressed callback
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        // Owned by this fragment, so the callback works only while it is started and goes away
        // when it is destroyed. Being enabled, it always takes the back press; onBackPressed
        // finishes the activity where there is nothing to go back to.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        // Scoped to this fragment but built with the activity's factory, so the host must be a
        // BaseActivity or the cast throws ClassCastException.
        commonViewModel = ViewModelProvider(
            this,
            (requireActivity() as BaseActivity).viewModelFactory
        )[CommonLoginViewModel::class.java].also {
            // The observer is registered before the check starts, and afterLoginCheck reads
            // navController, which is set only in onViewCreated.
            observe(it.successLD, ::afterLoginCheck)
            it.isLoggedIn()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(layoutId, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (hasNavigation) {
            // init navigation
            navController = Navigation.findNavController(view)
        }

        // init view
        initData()
        initClicks()
        // Tied to viewLifecycleOwner, so the listener stops with the view rather than with the
        // fragment.
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner,
            keyboardVisibilityEventListener
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen logs another screen view.
        if (hasNavigation && logToAnalytics) reportScreenOpened()
    }

    private fun reportScreenOpened() {
        (requireActivity() as MainActivity).firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, logAnalyticsName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.javaClass.simpleName)
        (requireActivity() as MainActivity).firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * On the start destination there is nothing to go up to, so back leaves the app.
     */
    protected open fun onBackPressed() {
        if (!navigateUp()) requireActivity().finish()
    }

    protected open fun handleKeyboardVisibilityChange(isOpen: Boolean) {}

    protected open fun initClicks() {}

    protected open fun initData() {}

    fun navigateTo(direction: NavDirections, navOptions: NavOptions? = null) =
        navController.navigate(direction, navOptions)

    fun navigateUp() = navController.navigateUp()

    protected fun popBackStack() = navController.popBackStack()

    fun navigateToMenu(navOptions: NavOptions? = null) {
        navigateTo(NavigationGraphDirections.actionGlobalMenuFragment(), navOptions)
    }

    protected fun showError(error: Throwable){
        // Message precedence is a LerniException resourceId string, then the throwable's message,
        // then "Error".
        var message = error.message ?: "Error"
        if (error is LerniException) error.resourceId?.let { resourceId ->
            message = getString(resourceId)
        }
        showToast(message)
        error.printStackTrace()
        // A failed token refresh also sends the user to the welcome screen after the toast is
        // shown.
        if (error is LerniException.CantRefreshToken) {
            navigateTo(NavigationGraphDirections.actionGlobalWelcomeFragment())
        }
    }

    protected fun showToast(message: String) {
        SimpleToast.showToast(requireContext(), message)
    }

    /**
     * Navigates by raw action id with a fade-in; a logged-in result does nothing unless a subclass
     * overrides this.
     */
    protected open fun afterLoginCheck(loggedIn: Boolean) {
        // if not logged in navigate to welcome screen
        if (!loggedIn)
            navController.navigate(
            R.id.action_global_welcomeFragment,
            bundleOf(),
            NavOptions.Builder().setEnterAnim(R.anim.fade_in).build()
        )
    }
}
