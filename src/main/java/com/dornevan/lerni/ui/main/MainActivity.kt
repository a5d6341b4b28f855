/*
 * Inflates the main layout and wraps its base context with RuntimeLocaleChanger, so resources
 * resolve in the locale chosen at runtime. Analytics collection is switched off as soon as the
 * instance is fetched. showToast keeps one shared toast in SimpleToast, so a new message replaces
 * the one still on screen.
 */
package com.dornevan.lerni.ui.main

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.dornevan.lerni.R
import com.dornevan.lerni.ui.base.UpdateBaseActivity
import com.dornevan.lerni.utils.SimpleToast
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import unnamed.RuntimeLocaleChanger

class MainActivity : UpdateBaseActivity() {

    /**
     * Resolved lazily, so the factory is read only when the view model is first used.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
    }

    lateinit var firebaseAnalytics: FirebaseAnalytics


    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(RuntimeLocaleChanger.wrapContext(base))
    }


    override fun initFirebase() {
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.setAnalyticsCollectionEnabled(false)
    }


    fun showToast(context: Context, message: String?) {
        // Cancels the previous toast so messages don't queue up behind each other.
        SimpleToast.toast?.cancel()

        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT).also { it.show() }
        SimpleToast.toast = toast
    }

    override fun onStart() {
        super.onStart()
        // Applied after super.onStart, once the activity has already been created.
        this.setTheme(R.style.Theme_Lerni)
    }



}
