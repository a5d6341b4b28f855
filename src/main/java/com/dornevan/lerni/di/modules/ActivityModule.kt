/*
 * Generates a MainActivity subcomponent whose bindings include FragmentModule's fragment
 * injectors.
 */
package com.dornevan.lerni.di.modules

import com.dornevan.lerni.ui.main.MainActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityModule {

    @ContributesAndroidInjector(modules = [FragmentModule::class])
    abstract fun contributeMainActivity(): MainActivity
}
