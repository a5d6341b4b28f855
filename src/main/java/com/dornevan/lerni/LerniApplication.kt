package com.dornevan.lerni

import android.content.Context

import com.dornevan.lerni.di.component.DaggerLerniComponent
import com.dornevan.lerni.di.component.LerniComponent

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

import unnamed.RuntimeLocaleChanger

class LerniApplication : DaggerApplication() {

    //Use lazy initialization, to make it happen only as soon as required
    private val applicationInjector: LerniComponent by lazy {

        //Explicitly assign object as argument to the component's application
        DaggerLerniComponent.builder()
            .application(this)
            .context(this)
            .build()
    }

    /**
     * Dagger calls this to inject the application; the lazy component is built on the first call.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> = applicationInjector

    /**
     * The base context is wrapped before it is attached, so every context taken from the
     * application carries the locale from RuntimeLocaleChanger.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(RuntimeLocaleChanger.wrapContext(base))
    }
}
