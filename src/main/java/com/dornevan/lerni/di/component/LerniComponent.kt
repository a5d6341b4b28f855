/*
 * Builds the app-wide Dagger graph that injects LerniApplication, combining the dagger.android
 * injection support, the activity injectors and the app bindings, with the Application and Context
 * handed in at build time.
 */
package com.dornevan.lerni.di.component

import android.app.Application
import android.content.Context
import com.dornevan.lerni.LerniApplication
import com.dornevan.lerni.di.modules.ActivityModule
import com.dornevan.lerni.di.modules.AppModule
import com.dornevan.lerni.di.scope.LerniScope
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector

@LerniScope
@Component(
        modules = [
            AndroidInjectionModule::class,
            ActivityModule::class,
            AppModule::class
        ]
)
interface LerniComponent : AndroidInjector<LerniApplication> {

    override fun inject(application: LerniApplication)

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): Builder

        // Both instances must be set before build(), since the generated builder throws
        // IllegalStateException for a missing @BindsInstance value.
        @BindsInstance
        fun context(context: Context): Builder

        fun build(): LerniComponent
    }
}
