/*
 * Creates ViewModels for ViewModelProvider from Dagger's class-to-provider map, trying the exact
 * class first and then falling back to an entry whose key is a subclass.
 */
package com.dornevan.lerni.di.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornevan.lerni.di.scope.LerniScope
import javax.inject.Inject
import javax.inject.Provider

@LerniScope
class ViewModelFactory @Inject constructor(
        private val creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<out ViewModel>? = creators[modelClass]
        if (creator == null) {
            // No exact match: use the first provider registered for a subclass of the requested type
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null) throw IllegalArgumentException("unknown model class $modelClass")
        // Each get() returns whatever the binding supplies, which for an unscoped ViewModel is a
        // new instance; the unchecked cast relies on each entry producing an instance of its key
        // class, as ViewModelModule's bindings do.
        return creator.get() as T
    }
}
