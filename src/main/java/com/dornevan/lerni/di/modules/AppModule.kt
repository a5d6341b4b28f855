/*
 * Groups the ViewModel, network, repository and manager modules so the component needs to list
 * only one module.
 */
package com.dornevan.lerni.di.modules

import com.dornevan.lerni.di.modules.network.NetworkModule
import dagger.Module

@Module(
        includes = [
            ViewModelModule::class,
            NetworkModule::class,
            RepositoryModule::class,
            ManagerModule::class
        ]
)
class AppModule
