/*
 * Base for injected activities: onCreate sets the layout from getLayoutResId before calling
 * initClicks, so subclasses can look up views there; viewModelFactory is injected here and also
 * read by BaseFragment.
 */
package com.dornevan.lerni.ui.base

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

abstract class BaseActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @LayoutRes
    abstract fun getLayoutResId(): Int



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        initClicks()
    }

    protected open fun initClicks() {}

}
