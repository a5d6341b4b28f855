/*
 * Declares one dagger.android injector per fragment class; each method makes Dagger generate a
 * small subcomponent and register its factory in the map that DispatchingAndroidInjector consults.
 * Because this module is installed through ActivityModule, each fragment subcomponent is a child
 * of the MainActivity subcomponent and can reach its bindings plus those of LerniComponent,
 * including the scoped managers and ViewModelFactory. None of these subcomponents declares modules
 * or a scope, so each inject call builds a fresh subcomponent.
 */
package com.dornevan.lerni.di.modules

import com.dornevan.lerni.ui.advertisement.AdvertisementFragment
import com.dornevan.lerni.ui.author_wordlist.AuthorWordListsFragment
import com.dornevan.lerni.ui.dictionaries.DictionariesFragment
import com.dornevan.lerni.ui.dictionaries.DictionariesPageFragment
import com.dornevan.lerni.ui.forgot_password.ForgotPasswordFragment
import com.dornevan.lerni.ui.info_edit.InfoEditFragment
import com.dornevan.lerni.ui.language.LanguageFragment
import com.dornevan.lerni.ui.learn.LearnFragment
import com.dornevan.lerni.ui.login.LoginFragment
import com.dornevan.lerni.ui.menu.MenuFragment
import com.dornevan.lerni.ui.repetitions.RepetitionsUnderConstructionFragment
import com.dornevan.lerni.ui.settings_menu.SettingsMenuFragment
import com.dornevan.lerni.ui.settings_new_password.NewPasswordFragment
import com.dornevan.lerni.ui.settings_profile_data.ProfileDataFragment
import com.dornevan.lerni.ui.sign_up.SignUpFragment
import com.dornevan.lerni.ui.sort_filter.FiltersFragment
import com.dornevan.lerni.ui.sort_filter.SortFragment
import com.dornevan.lerni.ui.splash.SplashFragment
import com.dornevan.lerni.ui.webview.WebViewFragment
import com.dornevan.lerni.ui.welcome.WelcomeFragment
import com.dornevan.lerni.ui.word_detail.WordDetailsFragment
import com.dornevan.lerni.ui.word_edit.WordAddFragment
import com.dornevan.lerni.ui.word_edit.WordEditFragment
import com.dornevan.lerni.ui.wordlist_detail.WordListDetailsFragment
import com.dornevan.lerni.ui.wordlist_edit.WordListAddFragment
import com.dornevan.lerni.ui.wordlist_edit.WordListEditFragment
import com.dornevan.lerni.ui.wordlist_search.WordListSearchFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentModule {

    /**
     * These methods are only read at compile time; the return type becomes the lookup key, matched
     * against the exact runtime class name of the fragment being injected.
     */
    @ContributesAndroidInjector
    abstract fun contributeDictionariesFragment(): DictionariesFragment

    @ContributesAndroidInjector
    abstract fun contributeWordListDetailsFragment(): WordListDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributeWordDetailsFragment(): WordDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributeSplashFragment(): SplashFragment

    @ContributesAndroidInjector
    abstract fun contributeSignUpFragment(): SignUpFragment

    @ContributesAndroidInjector
    abstract fun contributeAdvertisementFragment(): AdvertisementFragment

    /**
     * WordEditFragment and WordAddFragment sit in the same package but need separate entries,
     * because the lookup never falls back to a superclass.
     */
    @ContributesAndroidInjector
    abstract fun contributeWordEditFragment(): WordEditFragment

    @ContributesAndroidInjector
    abstract fun contributeProfileDataFragment(): ProfileDataFragment

    @ContributesAndroidInjector
    abstract fun contributeWordListEditFragment(): WordListEditFragment

    /**
     * SortFragment and FiltersFragment are registered separately even though ViewModelModule binds
     * one SortFilterSharedViewModel for their package; sharing an instance depends on which
     * ViewModelStoreOwner they ask, not on these bindings.
     */
    @ContributesAndroidInjector
    abstract fun contributeSortFragment(): SortFragment

    @ContributesAndroidInjector
    abstract fun contributeFiltersFragment(): FiltersFragment

    @ContributesAndroidInjector
    abstract fun contributeLoginFragment(): LoginFragment

    @ContributesAndroidInjector
    abstract fun contributeForgotPasswordFragment(): ForgotPasswordFragment

    @ContributesAndroidInjector
    abstract fun contributeWelcomeFragment(): WelcomeFragment

    @ContributesAndroidInjector
    abstract fun contributeDictionariesPageFragment(): DictionariesPageFragment

    @ContributesAndroidInjector
    abstract fun contributeMenuFragment(): MenuFragment

    @ContributesAndroidInjector
    abstract fun contributeWordListSearchFragment(): WordListSearchFragment

    @ContributesAndroidInjector
    abstract fun contributeWordListAddFragment(): WordListAddFragment

    @ContributesAndroidInjector
    abstract fun contributeWordAddFragment(): WordAddFragment

    @ContributesAndroidInjector
    abstract fun contributeSettingsMenuFragment(): SettingsMenuFragment

    @ContributesAndroidInjector
    abstract fun contributeNewPasswordFragment(): NewPasswordFragment

    @ContributesAndroidInjector
    abstract fun contributeAuthorWordListsFragment(): AuthorWordListsFragment

    @ContributesAndroidInjector
    abstract fun contributeLearnFragment(): LearnFragment

    @ContributesAndroidInjector
    abstract fun contributeInfoEditFragment(): InfoEditFragment

    @ContributesAndroidInjector
    abstract fun contributeLanguageFragment(): LanguageFragment

    @ContributesAndroidInjector
    abstract fun contributeWebViewFragment(): WebViewFragment

    /**
     * A fragment that requests injection without an entry here fails with
     * IllegalArgumentException, since no factory is registered for its class, so a new screen
     * needs its own method.
     */
    @ContributesAndroidInjector
    abstract fun contributeRepetitionsUnderConstructionFragment(): RepetitionsUnderConstructionFragment
}
