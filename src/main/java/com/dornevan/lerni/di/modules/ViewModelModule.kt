/*
 * Registers the listed ViewModels into a Dagger map keyed by their class and exposes
 * ViewModelFactory as the ViewModelProvider.Factory. Dagger collects the @IntoMap bindings into
 * Map<Class<out ViewModel>, Provider<ViewModel>>, which ViewModelFactory receives; when a screen
 * asks ViewModelProvider for a class, the factory finds its entry and calls the provider.
 * Instances are then kept by the ViewModelStore behind that provider, not by Dagger.
 */
package com.dornevan.lerni.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornevan.lerni.di.factory.ViewModelFactory
import com.dornevan.lerni.di.key.ViewModelKey
import com.dornevan.lerni.ui.author_wordlist.AuthorWordListViewModel
import com.dornevan.lerni.ui.dictionaries.DictionariesPageViewModel
import com.dornevan.lerni.ui.dictionaries.DictionariesViewModel
import com.dornevan.lerni.ui.forgot_password.ForgotPasswordViewModel
import com.dornevan.lerni.ui.info_edit.InfoEditViewModel
import com.dornevan.lerni.ui.language.LanguageViewModel
import com.dornevan.lerni.ui.learn.LearnViewModel
import com.dornevan.lerni.ui.login.LoginViewModel
import com.dornevan.lerni.ui.main.MainViewModel
import com.dornevan.lerni.ui.menu.MenuViewModel
import com.dornevan.lerni.ui.settings_menu.SettingsMenuViewModel
import com.dornevan.lerni.ui.settings_new_password.NewPasswordViewModel
import com.dornevan.lerni.ui.settings_profile_data.ProfileDataViewModel
import com.dornevan.lerni.ui.shared_viewmodel.PickWordListSharedViewModel
import com.dornevan.lerni.ui.sort_filter.SortFilterSharedViewModel
import com.dornevan.lerni.ui.splash.CommonLoginViewModel
import com.dornevan.lerni.ui.word_detail.WordDetailViewModel
import com.dornevan.lerni.ui.word_edit.WordEditViewModel
import com.dornevan.lerni.ui.word_edit.WordSharedViewModel
import com.dornevan.lerni.ui.wordlist_detail.WordListDetailViewModel
import com.dornevan.lerni.ui.wordlist_edit.WordListEditViewModel
import com.dornevan.lerni.ui.wordlist_search.WordListSearchViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(DictionariesViewModel::class)
    abstract fun bindWordListDashboardViewModel(wordListDashboardViewModel: DictionariesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WordListDetailViewModel::class)
    abstract fun bindWordListDetailViewModel(wordListDetailViewModel: WordListDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WordDetailViewModel::class)
    abstract fun bindWordDetailViewModel(wordDetailViewModel: WordDetailViewModel): ViewModel

    /**
     * CommonLoginViewModel is keyed by its own class, so the method name does not tie it to one
     * fragment; any screen asking for that class receives it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CommonLoginViewModel::class)
    abstract fun bindSplashViewModel(commonLoginViewModel: CommonLoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WordEditViewModel::class)
    abstract fun bindWordEditViewModel(wordEditViewModel: WordEditViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileDataViewModel::class)
    abstract fun bindSettingsProfileDataViewModel(settingsProfileDataViewModel: ProfileDataViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindMainViewModel(mainViewModel: MainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WordListEditViewModel::class)
    abstract fun bindWordListEditViewModel(wordListEditViewModel: WordListEditViewModel): ViewModel

    /**
     * Shared ViewModels are bound like the rest; the provider builds a new instance on each create
     * call, so two fragments share one only if they ask the same ViewModelStoreOwner.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SortFilterSharedViewModel::class)
    abstract fun bindSortFilterSharedViewModel(sortFilterSharedViewModel: SortFilterSharedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(loginViewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WordSharedViewModel::class)
    abstract fun bindWordSharedViewModel(wordSharedViewModel: WordSharedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ForgotPasswordViewModel::class)
    abstract fun bindForgotPasswordViewModel(forgotPasswordViewModel: ForgotPasswordViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DictionariesPageViewModel::class)
    abstract fun bindDictionariesPageViewModel(dictionariesPageViewModel: DictionariesPageViewModel): ViewModel

    /**
     * Because ViewModelFactory also matches subclasses, a request for a supertype such as
     * ViewModel itself returns whichever assignable entry its loop reaches first.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PickWordListSharedViewModel::class)
    abstract fun bindPickWordListSharedViewModel(pickWordListSharedViewModel: PickWordListSharedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MenuViewModel::class)
    abstract fun bindMenuViewModel(menuViewModel: MenuViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WordListSearchViewModel::class)
    abstract fun bindWordListSearchViewModel(wordListSearchViewModel: WordListSearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SettingsMenuViewModel::class)
    abstract fun bindSettingsMenuViewModel(settingsMenuViewModel: SettingsMenuViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NewPasswordViewModel::class)
    abstract fun bindSettingsNewPasswordViewModel(settingsNewPasswordViewModel: NewPasswordViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AuthorWordListViewModel::class)
    abstract fun bindAuthorWordListViewModel(authorWordListViewModel: AuthorWordListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LearnViewModel::class)
    abstract fun bindLearnViewModel(learnViewModel: LearnViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InfoEditViewModel::class)
    abstract fun bindInfoEditViewModel(infoEditViewModel: InfoEditViewModel): ViewModel

    /**
     * A screen whose own ViewModel class has no entry here gets IllegalArgumentException from
     * ViewModelFactory.create when it asks for that class, so adding a screen ViewModel means
     * adding a method like this one.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LanguageViewModel::class)
    abstract fun bindLanguageViewModel(languageViewModel: LanguageViewModel): ViewModel
}
