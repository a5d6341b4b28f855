/*
 * Applies the language saved in shared preferences as the app's locale, either by wrapping a
 * context or by rewriting an existing context's resources in place. Both paths wait for the stored
 * choice, set the JVM default locale and build a fresh Configuration holding only that locale.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepositoryImpl
import com.dornevan.lerni.utils.extensions.subscribeOnIo
import java.util.Locale

object RuntimeLocaleChanger {

    fun wrapContext(context: Context): Context {
        // blockingGet holds the calling thread until the stored language choice arrives.
        val languageChoice = SharedPrefRepositoryImpl(context).getApplicationLanguage().subscribeOnIo().blockingGet()
        val countryLocale = Locale(languageChoice.code, languageChoice.countryCode)

        Locale.setDefault(countryLocale)
        val configuration = Configuration()
        configuration.setLocale(countryLocale)
        // The caller gets a new context, while the passed context's own resources keep their old
        // locale.
        return context.createConfigurationContext(configuration)
    }

    fun overrideLocale(context: Context) {
        val languageChoice = SharedPrefRepositoryImpl(context).getApplicationLanguage().blockingGet()
        val countryLocale = Locale(languageChoice.code, languageChoice.countryCode)
        Locale.setDefault(countryLocale)
        val configuration = Configuration()
        configuration.setLocale(countryLocale)

        // Unlike wrapContext, this changes the existing resources in place.
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        // The application context keeps its own resources, so update them as well
        if (context != context.applicationContext) {
            val appResources = context.applicationContext.resources
            appResources.updateConfiguration(configuration, appResources.displayMetrics)
        }
    }
}
