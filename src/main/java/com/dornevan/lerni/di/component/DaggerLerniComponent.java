/*
 * Wires the app's object graph and performs field injection for the application, MainActivity and
 * 27 fragment types. initialize links Provider objects in dependency order. The Context feeds
 * shared preferences and settings. Moshi and three interceptors feed one OkHttpClient and
 * Retrofit, which serve four API interfaces. Repositories, managers and 22 ViewModel providers
 * follow, the view-model providers gathered in a class-keyed map behind one ViewModelFactory.
 * DoubleCheck-wrapped providers yield one instance per component; the others build anew on each
 * get. The application's injector reaches only MainActivity; the activity subcomponent injects the
 * activity and gives every fragment a shared 28-entry injector map.
 */
package com.dornevan.lerni.di.component;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dornevan.lerni.LerniApplication;
import com.dornevan.lerni.data.api.AccountApi;
import com.dornevan.lerni.data.api.AuthApi;
import com.dornevan.lerni.data.api.WordApi;
import com.dornevan.lerni.data.api.WordListApi;
import com.dornevan.lerni.data.interceptor.AuthInterceptor;
import com.dornevan.lerni.data.interceptor.ExceptionInterceptor;
import com.dornevan.lerni.data.manager.account.AccountManager;
import com.dornevan.lerni.data.manager.account.AccountManagerImpl;
import com.dornevan.lerni.data.manager.account.AccountManagerImpl_Factory;
import com.dornevan.lerni.data.manager.audio.AudioManager;
import com.dornevan.lerni.data.manager.audio.AudioManagerImpl_Factory;
import com.dornevan.lerni.data.manager.auth.AuthManager;
import com.dornevan.lerni.data.manager.auth.AuthManagerImpl;
import com.dornevan.lerni.data.manager.auth.AuthManagerImpl_Factory;
import com.dornevan.lerni.data.manager.download.DownloadManager;
import com.dornevan.lerni.data.manager.download.DownloadManagerImpl;
import com.dornevan.lerni.data.manager.download.DownloadManagerImpl_Factory;
import com.dornevan.lerni.data.manager.settings.SettingsManager;
import com.dornevan.lerni.data.manager.settings.SettingsManagerImpl;
import com.dornevan.lerni.data.manager.settings.SettingsManagerImpl_Factory;
import com.dornevan.lerni.data.manager.word.WordManager;
import com.dornevan.lerni.data.manager.word.WordManagerImpl;
import com.dornevan.lerni.data.manager.word.WordManagerImpl_Factory;
import com.dornevan.lerni.data.manager.wordlist.WordListManager;
import com.dornevan.lerni.data.manager.wordlist.WordListManagerImpl;
import com.dornevan.lerni.data.manager.wordlist.WordListManagerImpl_Factory;
import com.dornevan.lerni.data.repository.account.AccountRepository;
import com.dornevan.lerni.data.repository.account.AccountRepositoryImpl;
import com.dornevan.lerni.data.repository.account.AccountRepositoryImpl_Factory;
import com.dornevan.lerni.data.repository.auth.AuthRepository;
import com.dornevan.lerni.data.repository.auth.AuthRepositoryImpl;
import com.dornevan.lerni.data.repository.auth.AuthRepositoryImpl_Factory;
import com.dornevan.lerni.data.repository.download.DownloadRepository;
import com.dornevan.lerni.data.repository.download.DownloadRepositoryImpl;
import com.dornevan.lerni.data.repository.download.DownloadRepositoryImpl_Factory;
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepository;
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepositoryImpl;
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepositoryImpl_Factory;
import com.dornevan.lerni.data.repository.word.WordRepository;
import com.dornevan.lerni.data.repository.word.WordRepositoryImpl;
import com.dornevan.lerni.data.repository.word.WordRepositoryImpl_Factory;
import com.dornevan.lerni.data.repository.wordlist.WordListRepository;
import com.dornevan.lerni.data.repository.wordlist.WordListRepositoryImpl;
import com.dornevan.lerni.data.repository.wordlist.WordListRepositoryImpl_Factory;
import com.dornevan.lerni.di.factory.ViewModelFactory;
import com.dornevan.lerni.di.factory.ViewModelFactory_Factory;
import com.dornevan.lerni.di.modules.ActivityModule_ContributeMainActivity;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeAdvertisementFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeAuthorWordListsFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeDictionariesFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeDictionariesPageFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeFiltersFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeForgotPasswordFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeInfoEditFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeLanguageFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeLearnFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeLoginFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeMenuFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeNewPasswordFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeProfileDataFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeRepetitionsUnderConstructionFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeSettingsMenuFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeSignUpFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeSortFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeSplashFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeWebViewFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeWelcomeFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeWordAddFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeWordDetailsFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeWordEditFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeWordListAddFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeWordListDetailsFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeWordListEditFragment;
import com.dornevan.lerni.di.modules.FragmentModule_ContributeWordListSearchFragment;
import com.dornevan.lerni.di.modules.network.ApiModule;
import com.dornevan.lerni.di.modules.network.ApiModule_ProvideAccountApiFactory;
import com.dornevan.lerni.di.modules.network.ApiModule_ProvideAuthApiFactory;
import com.dornevan.lerni.di.modules.network.ApiModule_ProvideWordApiFactory;
import com.dornevan.lerni.di.modules.network.ApiModule_ProvideWordListApiFactory;
import com.dornevan.lerni.di.modules.network.NetworkModule;
import com.dornevan.lerni.di.modules.network.NetworkModule_ProvideAuthInterceptorFactory;
import com.dornevan.lerni.di.modules.network.NetworkModule_ProvideExceptionInterceptorFactory;
import com.dornevan.lerni.di.modules.network.NetworkModule_ProvideLoggingInterceptorFactory;
import com.dornevan.lerni.di.modules.network.NetworkModule_ProvideLoggingInterceptorLoggerFactory;
import com.dornevan.lerni.di.modules.network.NetworkModule_ProvideMoshiFactory;
import com.dornevan.lerni.di.modules.network.NetworkModule_ProvideOkHttpClientFactory;
import com.dornevan.lerni.di.modules.network.NetworkModule_ProvideRetrofitFactory;
import com.dornevan.lerni.ui.advertisement.AdvertisementFragment;
import com.dornevan.lerni.ui.author_wordlist.AuthorWordListViewModel;
import com.dornevan.lerni.ui.author_wordlist.AuthorWordListViewModel_Factory;
import com.dornevan.lerni.ui.author_wordlist.AuthorWordListsFragment;
import com.dornevan.lerni.ui.base.BaseActivity_MembersInjector;
import com.dornevan.lerni.ui.dictionaries.DictionariesFragment;
import com.dornevan.lerni.ui.dictionaries.DictionariesPageFragment;
import com.dornevan.lerni.ui.dictionaries.DictionariesPageViewModel;
import com.dornevan.lerni.ui.dictionaries.DictionariesPageViewModel_Factory;
import com.dornevan.lerni.ui.dictionaries.DictionariesViewModel;
import com.dornevan.lerni.ui.dictionaries.DictionariesViewModel_Factory;
import com.dornevan.lerni.ui.forgot_password.ForgotPasswordFragment;
import com.dornevan.lerni.ui.forgot_password.ForgotPasswordViewModel;
import com.dornevan.lerni.ui.forgot_password.ForgotPasswordViewModel_Factory;
import com.dornevan.lerni.ui.info_edit.InfoEditFragment;
import com.dornevan.lerni.ui.info_edit.InfoEditViewModel;
import com.dornevan.lerni.ui.info_edit.InfoEditViewModel_Factory;
import com.dornevan.lerni.ui.language.LanguageFragment;
import com.dornevan.lerni.ui.language.LanguageViewModel;
import com.dornevan.lerni.ui.language.LanguageViewModel_Factory;
import com.dornevan.lerni.ui.learn.LearnFragment;
import com.dornevan.lerni.ui.learn.LearnViewModel;
import com.dornevan.lerni.ui.learn.LearnViewModel_Factory;
import com.dornevan.lerni.ui.login.LoginFragment;
import com.dornevan.lerni.ui.login.LoginViewModel;
import com.dornevan.lerni.ui.login.LoginViewModel_Factory;
import com.dornevan.lerni.ui.main.MainActivity;
import com.dornevan.lerni.ui.main.MainViewModel;
import com.dornevan.lerni.ui.main.MainViewModel_Factory;
import com.dornevan.lerni.ui.menu.MenuFragment;
import com.dornevan.lerni.ui.menu.MenuViewModel;
import com.dornevan.lerni.ui.menu.MenuViewModel_Factory;
import com.dornevan.lerni.ui.repetitions.RepetitionsUnderConstructionFragment;
import com.dornevan.lerni.ui.settings_menu.SettingsMenuFragment;
import com.dornevan.lerni.ui.settings_menu.SettingsMenuViewModel;
import com.dornevan.lerni.ui.settings_menu.SettingsMenuViewModel_Factory;
import com.dornevan.lerni.ui.settings_new_password.NewPasswordFragment;
import com.dornevan.lerni.ui.settings_new_password.NewPasswordViewModel;
import com.dornevan.lerni.ui.settings_new_password.NewPasswordViewModel_Factory;
import com.dornevan.lerni.ui.settings_profile_data.ProfileDataFragment;
import com.dornevan.lerni.ui.settings_profile_data.ProfileDataViewModel;
import com.dornevan.lerni.ui.settings_profile_data.ProfileDataViewModel_Factory;
import com.dornevan.lerni.ui.shared_viewmodel.PickWordListSharedViewModel;
import com.dornevan.lerni.ui.shared_viewmodel.PickWordListSharedViewModel_Factory;
import com.dornevan.lerni.ui.sign_up.SignUpFragment;
import com.dornevan.lerni.ui.sort_filter.FiltersFragment;
import com.dornevan.lerni.ui.sort_filter.SortFilterSharedViewModel;
import com.dornevan.lerni.ui.sort_filter.SortFilterSharedViewModel_Factory;
import com.dornevan.lerni.ui.sort_filter.SortFragment;
import com.dornevan.lerni.ui.splash.CommonLoginViewModel;
import com.dornevan.lerni.ui.splash.CommonLoginViewModel_Factory;
import com.dornevan.lerni.ui.splash.SplashFragment;
import com.dornevan.lerni.ui.webview.WebViewFragment;
import com.dornevan.lerni.ui.welcome.WelcomeFragment;
import com.dornevan.lerni.ui.word_detail.WordDetailViewModel;
import com.dornevan.lerni.ui.word_detail.WordDetailViewModel_Factory;
import com.dornevan.lerni.ui.word_detail.WordDetailsFragment;
import com.dornevan.lerni.ui.word_edit.WordAddFragment;
import com.dornevan.lerni.ui.word_edit.WordEditFragment;
import com.dornevan.lerni.ui.word_edit.WordEditViewModel;
import com.dornevan.lerni.ui.word_edit.WordEditViewModel_Factory;
import com.dornevan.lerni.ui.word_edit.WordSharedViewModel;
import com.dornevan.lerni.ui.word_edit.WordSharedViewModel_Factory;
import com.dornevan.lerni.ui.wordlist_detail.WordListDetailViewModel;
import com.dornevan.lerni.ui.wordlist_detail.WordListDetailViewModel_Factory;
import com.dornevan.lerni.ui.wordlist_detail.WordListDetailsFragment;
import com.dornevan.lerni.ui.wordlist_edit.WordListAddFragment;
import com.dornevan.lerni.ui.wordlist_edit.WordListEditFragment;
import com.dornevan.lerni.ui.wordlist_edit.WordListEditViewModel;
import com.dornevan.lerni.ui.wordlist_edit.WordListEditViewModel_Factory;
import com.dornevan.lerni.ui.wordlist_search.WordListSearchFragment;
import com.dornevan.lerni.ui.wordlist_search.WordListSearchViewModel;
import com.dornevan.lerni.ui.wordlist_search.WordListSearchViewModel_Factory;
import com.squareup.moshi.Moshi;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Root implementation of LerniComponent; only builder() can create one because the constructor is
 * private. Every provider is a field assigned once in initialize and never reassigned. The nested
 * activity and fragment classes read those fields through DaggerLerniComponent.this, so they
 * resolve the same cached singletons as the application. The unchecked and rawtypes suppression
 * covers the (Provider) casts that expose an implementation provider under its interface type, for
 * example SharedPrefRepositoryImpl as SharedPrefRepository.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLerniComponent implements LerniComponent {
  // Wraps the Context given to the builder; every get returns that same object. Six repositories
  // receive it: shared preferences, auth, account, word list, download and word.
  private Provider<Context> contextProvider;

  // Unscoped: each get builds a new SharedPrefRepositoryImpl. Only
  // bindSharedPrefRepositoryProvider reads it, and that provider keeps the first result, so one
  // instance exists per component.
  private Provider<SharedPrefRepositoryImpl> sharedPrefRepositoryImplProvider;

  // The component's single SharedPrefRepository. The settings, auth and account managers, the
  // word-list manager and the auth interceptor all receive this provider, so they hold one shared
  // repository object rather than separate copies.
  private Provider<SharedPrefRepository> bindSharedPrefRepositoryProvider;

  // Builds a SettingsManagerImpl from the preferences repository on every get; only the cached
  // binding below reads it.
  private Provider<SettingsManagerImpl> settingsManagerImplProvider;

  // Single SettingsManager used by ten view models: CommonLogin, Language, Dictionaries,
  // DictionariesPage, WordListDetail, WordListEdit, AuthorWordList, Menu, SettingsMenu and Learn.
  private Provider<SettingsManager> bindSettingsManagerProvider;

  // Not cached: each get makes a new CommonLoginViewModel around the one SettingsManager. Every
  // view-model field below follows the same pattern of a fresh object over cached managers.
  private Provider<CommonLoginViewModel> commonLoginViewModelProvider;

  // One Moshi instance for the whole component. The auth interceptor, Retrofit and the auth,
  // account, word-list, word and download repositories all receive it.
  private Provider<Moshi> provideMoshiProvider;

  // Cached logger that NetworkModule builds with no other input; the logging interceptor provider
  // receives it.
  private Provider<HttpLoggingInterceptor.Logger> provideLoggingInterceptorLoggerProvider;

  // Cached logging interceptor built from the module and the logger above, so the logger field has
  // to be assigned first.
  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  // Cached exception interceptor; NetworkModule needs nothing else to build it.
  private Provider<ExceptionInterceptor> provideExceptionInterceptorProvider;

  // Cached auth interceptor built from the preferences repository and Moshi, so the interceptor
  // and the managers hold the same SharedPrefRepository object.
  private Provider<AuthInterceptor> provideAuthInterceptorProvider;

  // The one OkHttpClient, built from the logging, exception and auth interceptors. Retrofit and
  // DownloadRepositoryImpl both receive it, so downloads go through the same client object as the
  // API services.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  // Single Retrofit built from Moshi and the shared client; all four API providers derive from it.
  private Provider<Retrofit> provideRetrofitProvider;

  // Cached AuthApi; AuthRepositoryImpl is its only reader.
  private Provider<AuthApi> provideAuthApiProvider;

  // Cached AccountApi. Both AuthRepositoryImpl and AccountRepositoryImpl receive it, so they call
  // through the same API object.
  private Provider<AccountApi> provideAccountApiProvider;

  // Builds AuthRepositoryImpl from AuthApi, AccountApi, Moshi and Context on every get; read only
  // through the cached binding below.
  private Provider<AuthRepositoryImpl> authRepositoryImplProvider;

  // Single AuthRepository; AuthManagerImpl is its only consumer.
  private Provider<AuthRepository> bindAuthRepositoryProvider;

  // Builds AuthManagerImpl from the auth repository and the preferences repository on each get;
  // the next field caches it.
  private Provider<AuthManagerImpl> authManagerImplProvider;

  // Single AuthManager shared by the login, forgot-password and settings-menu view models.
  private Provider<AuthManager> bindAuthManagerProvider;

  // New LoginViewModel per get, wrapping the cached AuthManager.
  private Provider<LoginViewModel> loginViewModelProvider;

  // New ForgotPasswordViewModel per get over the same AuthManager that login uses.
  private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

  // New LanguageViewModel per get; its only dependency is SettingsManager.
  private Provider<LanguageViewModel> languageViewModelProvider;

  // New DictionariesViewModel per get; its only dependency is SettingsManager.
  private Provider<DictionariesViewModel> dictionariesViewModelProvider;

  // Builds AccountRepositoryImpl from AccountApi, Moshi and Context; read only through the cached
  // binding below.
  private Provider<AccountRepositoryImpl> accountRepositoryImplProvider;

  // Single AccountRepository. Besides AccountManagerImpl, WordListManagerImpl also receives it.
  private Provider<AccountRepository> bindAccountRepositoryProvider;

  // Builds AccountManagerImpl from the account repository and the preferences repository on each
  // get.
  private Provider<AccountManagerImpl> accountManagerImplProvider;

  // Single AccountManager used by the DictionariesPage, Menu, ProfileData and NewPassword view
  // models.
  private Provider<AccountManager> bindAccountManagerProvider;

  // Cached WordListApi created from the shared Retrofit.
  private Provider<WordListApi> provideWordListApiProvider;

  // Builds WordListRepositoryImpl from WordListApi, Moshi and Context on each get.
  private Provider<WordListRepositoryImpl> wordListRepositoryImplProvider;

  // Single WordListRepository; WordListManagerImpl is its only reader.
  private Provider<WordListRepository> bindWordListRepositoryProvider;

  // Builds WordListManagerImpl from three inputs: the word-list repository, the account repository
  // and the preferences repository.
  private Provider<WordListManagerImpl> wordListManagerImplProvider;

  // Single WordListManager shared by six view models: DictionariesPage, WordListDetail,
  // WordListEdit, WordListSearch, AuthorWordList and PickWordListShared.
  private Provider<WordListManager> bindWordListManagerProvider;

  // New DictionariesPageViewModel per get, combining the settings, account and word-list managers.
  private Provider<DictionariesPageViewModel> dictionariesPageViewModelProvider;

  // Single AudioManager whose factory takes no arguments. The WordListDetail, WordListEdit,
  // WordDetail and Learn view models share this one object.
  private Provider<AudioManager> bindAudioManagerProvider;

  // New WordListDetailViewModel per get from the word-list, settings and audio managers.
  private Provider<WordListDetailViewModel> wordListDetailViewModelProvider;

  // Builds DownloadRepositoryImpl from the shared OkHttpClient, Context and Moshi.
  private Provider<DownloadRepositoryImpl> downloadRepositoryImplProvider;

  // Single DownloadRepository; DownloadManagerImpl is its only reader.
  private Provider<DownloadRepository> bindDownloadRepositoryProvider;

  // Builds DownloadManagerImpl from the download repository alone.
  private Provider<DownloadManagerImpl> downloadManagerImplProvider;

  // Single DownloadManager used by the word-list edit and word edit view models.
  private Provider<DownloadManager> bindDownloadManagerProvider;

  // New WordListEditViewModel per get from four managers: download, settings, word list and audio.
  private Provider<WordListEditViewModel> wordListEditViewModelProvider;

  // New WordListSearchViewModel per get; it needs only the word-list manager.
  private Provider<WordListSearchViewModel> wordListSearchViewModelProvider;

  // Cached WordApi created from the shared Retrofit.
  private Provider<WordApi> provideWordApiProvider;

  // Builds WordRepositoryImpl from WordApi, Moshi and Context.
  private Provider<WordRepositoryImpl> wordRepositoryImplProvider;

  // Single WordRepository; WordManagerImpl is its only reader.
  private Provider<WordRepository> bindWordRepositoryProvider;

  // Builds WordManagerImpl from the word repository alone.
  private Provider<WordManagerImpl> wordManagerImplProvider;

  // Single WordManager used by the WordDetail, WordEdit and Learn view models.
  private Provider<WordManager> bindWordManagerProvider;

  // New WordDetailViewModel per get from the audio and word managers.
  private Provider<WordDetailViewModel> wordDetailViewModelProvider;

  // New AuthorWordListViewModel per get from the word-list and settings managers.
  private Provider<AuthorWordListViewModel> authorWordListViewModelProvider;

  // New WordEditViewModel per get from the word and download managers.
  private Provider<WordEditViewModel> wordEditViewModelProvider;

  // New MenuViewModel per get from the account and settings managers.
  private Provider<MenuViewModel> menuViewModelProvider;

  // New PickWordListSharedViewModel per get; it needs only the word-list manager.
  private Provider<PickWordListSharedViewModel> pickWordListSharedViewModelProvider;

  // New SettingsMenuViewModel per get from the settings and auth managers.
  private Provider<SettingsMenuViewModel> settingsMenuViewModelProvider;

  // New LearnViewModel per get from the word, settings and audio managers.
  private Provider<LearnViewModel> learnViewModelProvider;

  // New ProfileDataViewModel per get over the account manager.
  private Provider<ProfileDataViewModel> profileDataViewModelProvider;

  // New NewPasswordViewModel per get over the same account manager as profile data.
  private Provider<NewPasswordViewModel> newPasswordViewModelProvider;

  // Provider of the map from ViewModel class to the provider that builds it. The map holds
  // providers, not instances, so looking up a class builds nothing until that entry's get is
  // called.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // Single ViewModelFactory built around the map provider; MainActivity receives this one object
  // every time an activity is injected.
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  // Source of MainActivitySubcomponent factories. Two injector maps reference it: the
  // application's one-entry map and the activity's own 28-entry map.
  private Provider<ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  // Private so callers must go through builder(), which checks both required values before
  // construction. All wiring is delegated to initialize; the two modules arrive already
  // constructed by Builder.build.
  private DaggerLerniComponent(NetworkModule networkModuleParam, ApiModule apiModuleParam,
      Context contextParam, Application applicationParam) {

    initialize(networkModuleParam, apiModuleParam, contextParam, applicationParam);

  }

  // Returns a fresh Builder; each build on it makes an independent component with its own set of
  // singletons.
  public static LerniComponent.Builder builder() {
    return new Builder();
  }

  // Application-level injector map with exactly one entry: MainActivity mapped to its subcomponent
  // factory provider. The raw Provider cast adapts the specific factory type to
  // AndroidInjector.Factory<?>. Fragment classes are absent here; they resolve through the
  // activity's larger map.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider);
  }

  // Builds a new DispatchingAndroidInjector on every call from the one-entry map above and an
  // empty string-keyed map. It runs once per injection of LerniApplication.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Assigns every provider field in dependency order. Each create call receives the current value
  // of the fields it names, not the field itself, so a provider must be assigned before any line
  // that passes it on. Moving the Moshi line below the auth-interceptor line, for example, would
  // hand that factory null. No repository, manager or view model is built here; both cached and
  // uncached providers construct their objects only on the first get.
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam, final ApiModule apiModuleParam,
      final Context contextParam, final Application applicationParam) {
    // Assigned first so that both injector maps can read it. Each get returns a new
    // MainActivitySubcomponentFactory, which keeps no state besides its link to this component.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    // InstanceFactory keeps the builder's Context and returns it from every get; it must exist
    // before the six repositories that take it.
    this.contextProvider = InstanceFactory.create(contextParam);
    // Uncached factory; the next line wraps it so the repository is built once.
    this.sharedPrefRepositoryImplProvider = SharedPrefRepositoryImpl_Factory.create(contextProvider);
    // DoubleCheck keeps the first SharedPrefRepositoryImpl and returns it on every later get,
    // locking so that concurrent first calls still build only one. The raw cast lets the
    // implementation provider stand in for the interface type.
    this.bindSharedPrefRepositoryProvider = DoubleCheck.provider((Provider) sharedPrefRepositoryImplProvider);
    // Settings depend only on the preferences repository, so this line can follow it directly.
    this.settingsManagerImplProvider = SettingsManagerImpl_Factory.create(bindSharedPrefRepositoryProvider);
    // Caches the SettingsManagerImpl the same way the preferences repository is cached.
    this.bindSettingsManagerProvider = DoubleCheck.provider((Provider) settingsManagerImplProvider);
    // Earliest view-model provider, placed as soon as its single dependency exists.
    this.commonLoginViewModelProvider = CommonLoginViewModel_Factory.create(bindSettingsManagerProvider);
    // Moshi depends only on the module, so it can start the network chain.
    this.provideMoshiProvider = DoubleCheck.provider(NetworkModule_ProvideMoshiFactory.create(networkModuleParam));
    // The logger comes before the logging interceptor because the next line passes this provider
    // on.
    this.provideLoggingInterceptorLoggerProvider = DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorLoggerFactory.create(networkModuleParam));
    // Receives the cached logger provider assigned just above.
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create(networkModuleParam, provideLoggingInterceptorLoggerProvider));
    // Needs only the module, but must precede the OkHttpClient line, which receives it.
    this.provideExceptionInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideExceptionInterceptorFactory.create(networkModuleParam));
    // Receives both the preferences repository and Moshi, so both are assigned before this line.
    this.provideAuthInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthInterceptorFactory.create(networkModuleParam, bindSharedPrefRepositoryProvider, provideMoshiProvider));
    // The client takes all three interceptor providers, so it must follow all of them.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, provideLoggingInterceptorProvider, provideExceptionInterceptorProvider, provideAuthInterceptorProvider));
    // Retrofit needs Moshi and the client; every API provider below depends on this line.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideMoshiProvider, provideOkHttpClientProvider));
    // Cached AuthApi created through ApiModule from the shared Retrofit.
    this.provideAuthApiProvider = DoubleCheck.provider(ApiModule_ProvideAuthApiFactory.create(apiModuleParam, provideRetrofitProvider));
    // Cached AccountApi; it must exist before the auth repository, which also receives it.
    this.provideAccountApiProvider = DoubleCheck.provider(ApiModule_ProvideAccountApiFactory.create(apiModuleParam, provideRetrofitProvider));
    // Four inputs, AuthApi, AccountApi, Moshi and Context, all assigned above.
    this.authRepositoryImplProvider = AuthRepositoryImpl_Factory.create(provideAuthApiProvider, provideAccountApiProvider, provideMoshiProvider, contextProvider);
    // Caches the auth repository so the auth manager always gets the same one.
    this.bindAuthRepositoryProvider = DoubleCheck.provider((Provider) authRepositoryImplProvider);
    // The auth manager combines the cached auth repository with the shared preferences repository.
    this.authManagerImplProvider = AuthManagerImpl_Factory.create(bindAuthRepositoryProvider, bindSharedPrefRepositoryProvider);
    // Caches the auth manager for the three view models that use it.
    this.bindAuthManagerProvider = DoubleCheck.provider((Provider) authManagerImplProvider);
    // The login view-model provider only becomes possible once the auth manager binding exists.
    this.loginViewModelProvider = LoginViewModel_Factory.create(bindAuthManagerProvider);
    // Same auth manager binding as login.
    this.forgotPasswordViewModelProvider = ForgotPasswordViewModel_Factory.create(bindAuthManagerProvider);
    // Uses the settings binding assigned near the top.
    this.languageViewModelProvider = LanguageViewModel_Factory.create(bindSettingsManagerProvider);
    // Uses the settings binding assigned near the top.
    this.dictionariesViewModelProvider = DictionariesViewModel_Factory.create(bindSettingsManagerProvider);
    // Reuses the cached AccountApi rather than creating a second one.
    this.accountRepositoryImplProvider = AccountRepositoryImpl_Factory.create(provideAccountApiProvider, provideMoshiProvider, contextProvider);
    // Caches the account repository; the account and word-list managers both read this one
    // binding.
    this.bindAccountRepositoryProvider = DoubleCheck.provider((Provider) accountRepositoryImplProvider);
    // The account manager combines the account repository with the shared preferences repository.
    this.accountManagerImplProvider = AccountManagerImpl_Factory.create(bindAccountRepositoryProvider, bindSharedPrefRepositoryProvider);
    // Caches the account manager for its four view-model consumers.
    this.bindAccountManagerProvider = DoubleCheck.provider((Provider) accountManagerImplProvider);
    // WordListApi appears here rather than with the other APIs; its only requirement is that
    // Retrofit already exists.
    this.provideWordListApiProvider = DoubleCheck.provider(ApiModule_ProvideWordListApiFactory.create(apiModuleParam, provideRetrofitProvider));
    // Word-list repository from its API, Moshi and Context.
    this.wordListRepositoryImplProvider = WordListRepositoryImpl_Factory.create(provideWordListApiProvider, provideMoshiProvider, contextProvider);
    // Caches the word-list repository.
    this.bindWordListRepositoryProvider = DoubleCheck.provider((Provider) wordListRepositoryImplProvider);
    // Needs the account repository binding, which is why this comes after the account lines.
    this.wordListManagerImplProvider = WordListManagerImpl_Factory.create(bindWordListRepositoryProvider, bindAccountRepositoryProvider, bindSharedPrefRepositoryProvider);
    // Caches the word-list manager for its six view-model consumers.
    this.bindWordListManagerProvider = DoubleCheck.provider((Provider) wordListManagerImplProvider);
    // Requires the settings, account and word-list bindings, all assigned earlier.
    this.dictionariesPageViewModelProvider = DictionariesPageViewModel_Factory.create(bindSettingsManagerProvider, bindAccountManagerProvider, bindWordListManagerProvider);
    // The audio manager factory takes no arguments; caching still makes it one object for the four
    // view models that use it.
    this.bindAudioManagerProvider = DoubleCheck.provider((Provider) AudioManagerImpl_Factory.create());
    // Word-list detail combines word-list, settings and audio bindings.
    this.wordListDetailViewModelProvider = WordListDetailViewModel_Factory.create(bindWordListManagerProvider, bindSettingsManagerProvider, bindAudioManagerProvider);
    // The download repository reuses the shared OkHttpClient instead of building a separate
    // client.
    this.downloadRepositoryImplProvider = DownloadRepositoryImpl_Factory.create(provideOkHttpClientProvider, contextProvider, provideMoshiProvider);
    // Caches the download repository.
    this.bindDownloadRepositoryProvider = DoubleCheck.provider((Provider) downloadRepositoryImplProvider);
    // Download manager over the cached download repository.
    this.downloadManagerImplProvider = DownloadManagerImpl_Factory.create(bindDownloadRepositoryProvider);
    // Caches the download manager for the word-list edit and word edit view models.
    this.bindDownloadManagerProvider = DoubleCheck.provider((Provider) downloadManagerImplProvider);
    // Four dependencies, all assigned above: download, settings, word-list and audio managers.
    this.wordListEditViewModelProvider = WordListEditViewModel_Factory.create(bindDownloadManagerProvider, bindSettingsManagerProvider, bindWordListManagerProvider, bindAudioManagerProvider);
    // Word-list search depends only on the word-list manager.
    this.wordListSearchViewModelProvider = WordListSearchViewModel_Factory.create(bindWordListManagerProvider);
    // WordApi, again created from the shared Retrofit.
    this.provideWordApiProvider = DoubleCheck.provider(ApiModule_ProvideWordApiFactory.create(apiModuleParam, provideRetrofitProvider));
    // Word repository from its API, Moshi and Context.
    this.wordRepositoryImplProvider = WordRepositoryImpl_Factory.create(provideWordApiProvider, provideMoshiProvider, contextProvider);
    // Caches the word repository.
    this.bindWordRepositoryProvider = DoubleCheck.provider((Provider) wordRepositoryImplProvider);
    // Word manager over the cached word repository.
    this.wordManagerImplProvider = WordManagerImpl_Factory.create(bindWordRepositoryProvider);
    // Caches the word manager for its three view-model consumers.
    this.bindWordManagerProvider = DoubleCheck.provider((Provider) wordManagerImplProvider);
    // Word detail needs the audio and word managers.
    this.wordDetailViewModelProvider = WordDetailViewModel_Factory.create(bindAudioManagerProvider, bindWordManagerProvider);
    // Author word lists need the word-list and settings managers.
    this.authorWordListViewModelProvider = AuthorWordListViewModel_Factory.create(bindWordListManagerProvider, bindSettingsManagerProvider);
    // Word edit needs the word and download managers.
    this.wordEditViewModelProvider = WordEditViewModel_Factory.create(bindWordManagerProvider, bindDownloadManagerProvider);
    // Menu needs the account and settings managers.
    this.menuViewModelProvider = MenuViewModel_Factory.create(bindAccountManagerProvider, bindSettingsManagerProvider);
    // Shared picker needs only the word-list manager.
    this.pickWordListSharedViewModelProvider = PickWordListSharedViewModel_Factory.create(bindWordListManagerProvider);
    // Settings menu needs the settings and auth managers.
    this.settingsMenuViewModelProvider = SettingsMenuViewModel_Factory.create(bindSettingsManagerProvider, bindAuthManagerProvider);
    // Learn needs the word, settings and audio managers.
    this.learnViewModelProvider = LearnViewModel_Factory.create(bindWordManagerProvider, bindSettingsManagerProvider, bindAudioManagerProvider);
    // Profile data needs only the account manager.
    this.profileDataViewModelProvider = ProfileDataViewModel_Factory.create(bindAccountManagerProvider);
    // New password needs only the account manager.
    this.newPasswordViewModelProvider = NewPasswordViewModel_Factory.create(bindAccountManagerProvider);
    // Collects 22 view-model providers under their classes; the 22 passed to builder matches that
    // entry count and sizes the map. MainViewModel, WordSharedViewModel, InfoEditViewModel and
    // SortFilterSharedViewModel use argument-free factories created inline, so each get on them
    // builds a new instance with no dependencies. For example, the LoginViewModel.class entry
    // leads to loginViewModelProvider, whose get builds a new LoginViewModel around the one cached
    // AuthManager.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(22).put(MainViewModel.class, (Provider) MainViewModel_Factory.create()).put(CommonLoginViewModel.class, (Provider) commonLoginViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(ForgotPasswordViewModel.class, (Provider) forgotPasswordViewModelProvider).put(LanguageViewModel.class, (Provider) languageViewModelProvider).put(DictionariesViewModel.class, (Provider) dictionariesViewModelProvider).put(DictionariesPageViewModel.class, (Provider) dictionariesPageViewModelProvider).put(WordListDetailViewModel.class, (Provider) wordListDetailViewModelProvider).put(WordListEditViewModel.class, (Provider) wordListEditViewModelProvider).put(WordListSearchViewModel.class, (Provider) wordListSearchViewModelProvider).put(WordDetailViewModel.class, (Provider) wordDetailViewModelProvider).put(WordSharedViewModel.class, (Provider) WordSharedViewModel_Factory.create()).put(AuthorWordListViewModel.class, (Provider) authorWordListViewModelProvider).put(WordEditViewModel.class, (Provider) wordEditViewModelProvider).put(MenuViewModel.class, (Provider) menuViewModelProvider).put(PickWordListSharedViewModel.class, (Provider) pickWordListSharedViewModelProvider).put(SettingsMenuViewModel.class, (Provider) settingsMenuViewModelProvider).put(LearnViewModel.class, (Provider) learnViewModelProvider).put(ProfileDataViewModel.class, (Provider) profileDataViewModelProvider).put(NewPasswordViewModel.class, (Provider) newPasswordViewModelProvider).put(InfoEditViewModel.class, (Provider) InfoEditViewModel_Factory.create()).put(SortFilterSharedViewModel.class, (Provider) SortFilterSharedViewModel_Factory.create()).build();
    // Last assignment, because it needs the complete map provider; DoubleCheck then keeps one
    // ViewModelFactory for the component.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  // Injection entry for the application. It sets the application's android injector, through which
  // MainActivity is later injected.
  @Override
  public void inject(LerniApplication application) {
    injectLerniApplication(application);
  }

  // Gives the application a freshly built injector whose only entry is MainActivity, then returns
  // the same instance it received.
  private LerniApplication injectLerniApplication(LerniApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  // Creates one MainActivity subcomponent per activity instance. Each call yields a new
  // MainActivitySubcomponentImpl, so every activity gets its own fragment-factory providers while
  // sharing the root component's singletons.
  private final class MainActivitySubcomponentFactory implements ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeMainActivity.MainActivitySubcomponent create(
        MainActivity activity) {
      // A null activity throws NullPointerException here, before any subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  // Per-activity subcomponent. It owns 27 fragment factory providers and reads the root
  // component's fields for the MainActivity entry and the ViewModelFactory.
  private final class MainActivitySubcomponentImpl implements ActivityModule_ContributeMainActivity.MainActivitySubcomponent {
    /**
     * Each field in this block provides the factory for one fragment type. All 27 are set in
     * initialize and read only by the map method below.
     */
    private Provider<FragmentModule_ContributeSplashFragment.SplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Factory> welcomeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeSignUpFragment.SignUpFragmentSubcomponent.Factory> signUpFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory> forgotPasswordFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeWebViewFragment.WebViewFragmentSubcomponent.Factory> webViewFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeLanguageFragment.LanguageFragmentSubcomponent.Factory> languageFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeDictionariesFragment.DictionariesFragmentSubcomponent.Factory> dictionariesFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeDictionariesPageFragment.DictionariesPageFragmentSubcomponent.Factory> dictionariesPageFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeFiltersFragment.FiltersFragmentSubcomponent.Factory> filtersFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeSortFragment.SortFragmentSubcomponent.Factory> sortFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeWordListDetailsFragment.WordListDetailsFragmentSubcomponent.Factory> wordListDetailsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeWordListEditFragment.WordListEditFragmentSubcomponent.Factory> wordListEditFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeWordListAddFragment.WordListAddFragmentSubcomponent.Factory> wordListAddFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeWordListSearchFragment.WordListSearchFragmentSubcomponent.Factory> wordListSearchFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeWordDetailsFragment.WordDetailsFragmentSubcomponent.Factory> wordDetailsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeWordAddFragment.WordAddFragmentSubcomponent.Factory> wordAddFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeWordEditFragment.WordEditFragmentSubcomponent.Factory> wordEditFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent.Factory> menuFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeSettingsMenuFragment.SettingsMenuFragmentSubcomponent.Factory> settingsMenuFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeProfileDataFragment.ProfileDataFragmentSubcomponent.Factory> profileDataFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeNewPasswordFragment.NewPasswordFragmentSubcomponent.Factory> newPasswordFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeAdvertisementFragment.AdvertisementFragmentSubcomponent.Factory> advertisementFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeInfoEditFragment.InfoEditFragmentSubcomponent.Factory> infoEditFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeLearnFragment.LearnFragmentSubcomponent.Factory> learnFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeAuthorWordListsFragment.AuthorWordListsFragmentSubcomponent.Factory> authorWordListsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeRepetitionsUnderConstructionFragment.RepetitionsUnderConstructionFragmentSubcomponent.Factory> repetitionsUnderConstructionFragmentSubcomponentFactoryProvider;

    /**
     * Delegates all field assignment to initialize, so the providers exist before inject can run.
     */
    private MainActivitySubcomponentImpl(MainActivity instance) {

      initialize(instance);

    }

    /**
     * Activity-level injector map with 28 entries: MainActivity, reusing the root component's
     * provider, plus the 27 fragment types, and 28 is the size given to newMapBuilder. A fragment
     * class left out of this map would have no factory when its injection is dispatched through
     * this activity.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(28).put(MainActivity.class, (Provider) DaggerLerniComponent.this.mainActivitySubcomponentFactoryProvider).put(SplashFragment.class, (Provider) splashFragmentSubcomponentFactoryProvider).put(WelcomeFragment.class, (Provider) welcomeFragmentSubcomponentFactoryProvider).put(SignUpFragment.class, (Provider) signUpFragmentSubcomponentFactoryProvider).put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider).put(ForgotPasswordFragment.class, (Provider) forgotPasswordFragmentSubcomponentFactoryProvider).put(WebViewFragment.class, (Provider) webViewFragmentSubcomponentFactoryProvider).put(LanguageFragment.class, (Provider) languageFragmentSubcomponentFactoryProvider).put(DictionariesFragment.class, (Provider) dictionariesFragmentSubcomponentFactoryProvider).put(DictionariesPageFragment.class, (Provider) dictionariesPageFragmentSubcomponentFactoryProvider).put(FiltersFragment.class, (Provider) filtersFragmentSubcomponentFactoryProvider).put(SortFragment.class, (Provider) sortFragmentSubcomponentFactoryProvider).put(WordListDetailsFragment.class, (Provider) wordListDetailsFragmentSubcomponentFactoryProvider).put(WordListEditFragment.class, (Provider) wordListEditFragmentSubcomponentFactoryProvider).put(WordListAddFragment.class, (Provider) wordListAddFragmentSubcomponentFactoryProvider).put(WordListSearchFragment.class, (Provider) wordListSearchFragmentSubcomponentFactoryProvider).put(WordDetailsFragment.class, (Provider) wordDetailsFragmentSubcomponentFactoryProvider).put(WordAddFragment.class, (Provider) wordAddFragmentSubcomponentFactoryProvider).put(WordEditFragment.class, (Provider) wordEditFragmentSubcomponentFactoryProvider).put(MenuFragment.class, (Provider) menuFragmentSubcomponentFactoryProvider).put(SettingsMenuFragment.class, (Provider) settingsMenuFragmentSubcomponentFactoryProvider).put(ProfileDataFragment.class, (Provider) profileDataFragmentSubcomponentFactoryProvider).put(NewPasswordFragment.class, (Provider) newPasswordFragmentSubcomponentFactoryProvider).put(AdvertisementFragment.class, (Provider) advertisementFragmentSubcomponentFactoryProvider).put(InfoEditFragment.class, (Provider) infoEditFragmentSubcomponentFactoryProvider).put(LearnFragment.class, (Provider) learnFragmentSubcomponentFactoryProvider).put(AuthorWordListsFragment.class, (Provider) authorWordListsFragmentSubcomponentFactoryProvider).put(RepetitionsUnderConstructionFragment.class, (Provider) repetitionsUnderConstructionFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Builds a new DispatchingAndroidInjector from the 28-entry map and an empty string-keyed map
     * on each call. The activity injection and every fragment injection call it, so each gets its
     * own injector object over the same providers.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Assigns the 27 fragment providers. None takes another as input, so their order here is free.
     * All of them must be set before the map method runs, which first happens when the activity
     * itself is injected.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity activity) {
      // Each get returns a new SplashFragmentSubcomponentFactory; the factory keeps no state of
      // its own, and every provider below follows this pattern.
      this.splashFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSplashFragment.SplashFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeSplashFragment.SplashFragmentSubcomponent.Factory get() {
          return new SplashFragmentSubcomponentFactory();
        }
      };
      // Provider for WelcomeFragment factories; a new factory object per get.
      this.welcomeFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Factory get() {
          return new WelcomeFragmentSubcomponentFactory();
        }
      };
      // Provider for SignUpFragment factories; a new factory object per get.
      this.signUpFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSignUpFragment.SignUpFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeSignUpFragment.SignUpFragmentSubcomponent.Factory get() {
          return new SignUpFragmentSubcomponentFactory();
        }
      };
      // Provider for LoginFragment factories. LoginFragment is injected only with the android
      // injector here, not with a view model.
      this.loginFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory get() {
          return new LoginFragmentSubcomponentFactory();
        }
      };
      // Provider for ForgotPasswordFragment factories; a new factory object per get.
      this.forgotPasswordFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory get(
            ) {
          return new ForgotPasswordFragmentSubcomponentFactory();
        }
      };
      // Provider for WebViewFragment factories; a new factory object per get.
      this.webViewFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWebViewFragment.WebViewFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeWebViewFragment.WebViewFragmentSubcomponent.Factory get() {
          return new WebViewFragmentSubcomponentFactory();
        }
      };
      // Provider for LanguageFragment factories; a new factory object per get.
      this.languageFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLanguageFragment.LanguageFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeLanguageFragment.LanguageFragmentSubcomponent.Factory get(
            ) {
          return new LanguageFragmentSubcomponentFactory();
        }
      };
      // Provider for DictionariesFragment factories; a new factory object per get.
      this.dictionariesFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeDictionariesFragment.DictionariesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeDictionariesFragment.DictionariesFragmentSubcomponent.Factory get(
            ) {
          return new DictionariesFragmentSubcomponentFactory();
        }
      };
      // Provider for DictionariesPageFragment factories, kept separate from the
      // DictionariesFragment entry because the map is keyed by exact class.
      this.dictionariesPageFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeDictionariesPageFragment.DictionariesPageFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeDictionariesPageFragment.DictionariesPageFragmentSubcomponent.Factory get(
            ) {
          return new DictionariesPageFragmentSubcomponentFactory();
        }
      };
      // Provider for FiltersFragment factories; a new factory object per get.
      this.filtersFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeFiltersFragment.FiltersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeFiltersFragment.FiltersFragmentSubcomponent.Factory get() {
          return new FiltersFragmentSubcomponentFactory();
        }
      };
      // Provider for SortFragment factories; a new factory object per get.
      this.sortFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSortFragment.SortFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeSortFragment.SortFragmentSubcomponent.Factory get() {
          return new SortFragmentSubcomponentFactory();
        }
      };
      // Provider for WordListDetailsFragment factories; a new factory object per get.
      this.wordListDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWordListDetailsFragment.WordListDetailsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeWordListDetailsFragment.WordListDetailsFragmentSubcomponent.Factory get(
            ) {
          return new WordListDetailsFragmentSubcomponentFactory();
        }
      };
      // Provider for WordListEditFragment factories. WordListAddFragment has its own entry below
      // because lookup is by exact class.
      this.wordListEditFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWordListEditFragment.WordListEditFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeWordListEditFragment.WordListEditFragmentSubcomponent.Factory get(
            ) {
          return new WordListEditFragmentSubcomponentFactory();
        }
      };
      // Provider for WordListAddFragment factories; a new factory object per get.
      this.wordListAddFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWordListAddFragment.WordListAddFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeWordListAddFragment.WordListAddFragmentSubcomponent.Factory get(
            ) {
          return new WordListAddFragmentSubcomponentFactory();
        }
      };
      // Provider for WordListSearchFragment factories; a new factory object per get.
      this.wordListSearchFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWordListSearchFragment.WordListSearchFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeWordListSearchFragment.WordListSearchFragmentSubcomponent.Factory get(
            ) {
          return new WordListSearchFragmentSubcomponentFactory();
        }
      };
      // Provider for WordDetailsFragment factories; a new factory object per get.
      this.wordDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWordDetailsFragment.WordDetailsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeWordDetailsFragment.WordDetailsFragmentSubcomponent.Factory get(
            ) {
          return new WordDetailsFragmentSubcomponentFactory();
        }
      };
      // Provider for WordAddFragment factories, separate from WordEditFragment for the same
      // exact-class reason.
      this.wordAddFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWordAddFragment.WordAddFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeWordAddFragment.WordAddFragmentSubcomponent.Factory get() {
          return new WordAddFragmentSubcomponentFactory();
        }
      };
      // Provider for WordEditFragment factories; a new factory object per get.
      this.wordEditFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWordEditFragment.WordEditFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeWordEditFragment.WordEditFragmentSubcomponent.Factory get(
            ) {
          return new WordEditFragmentSubcomponentFactory();
        }
      };
      // Provider for MenuFragment factories; a new factory object per get.
      this.menuFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent.Factory get() {
          return new MenuFragmentSubcomponentFactory();
        }
      };
      // Provider for SettingsMenuFragment factories; a new factory object per get.
      this.settingsMenuFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSettingsMenuFragment.SettingsMenuFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeSettingsMenuFragment.SettingsMenuFragmentSubcomponent.Factory get(
            ) {
          return new SettingsMenuFragmentSubcomponentFactory();
        }
      };
      // Provider for ProfileDataFragment factories; a new factory object per get.
      this.profileDataFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeProfileDataFragment.ProfileDataFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeProfileDataFragment.ProfileDataFragmentSubcomponent.Factory get(
            ) {
          return new ProfileDataFragmentSubcomponentFactory();
        }
      };
      // Provider for NewPasswordFragment factories; a new factory object per get.
      this.newPasswordFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeNewPasswordFragment.NewPasswordFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeNewPasswordFragment.NewPasswordFragmentSubcomponent.Factory get(
            ) {
          return new NewPasswordFragmentSubcomponentFactory();
        }
      };
      // Provider for AdvertisementFragment factories; a new factory object per get.
      this.advertisementFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeAdvertisementFragment.AdvertisementFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeAdvertisementFragment.AdvertisementFragmentSubcomponent.Factory get(
            ) {
          return new AdvertisementFragmentSubcomponentFactory();
        }
      };
      // Provider for InfoEditFragment factories; a new factory object per get.
      this.infoEditFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeInfoEditFragment.InfoEditFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeInfoEditFragment.InfoEditFragmentSubcomponent.Factory get(
            ) {
          return new InfoEditFragmentSubcomponentFactory();
        }
      };
      // Provider for LearnFragment factories; a new factory object per get.
      this.learnFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLearnFragment.LearnFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeLearnFragment.LearnFragmentSubcomponent.Factory get() {
          return new LearnFragmentSubcomponentFactory();
        }
      };
      // Provider for AuthorWordListsFragment factories; a new factory object per get.
      this.authorWordListsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeAuthorWordListsFragment.AuthorWordListsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeAuthorWordListsFragment.AuthorWordListsFragmentSubcomponent.Factory get(
            ) {
          return new AuthorWordListsFragmentSubcomponentFactory();
        }
      };
      // Provider for RepetitionsUnderConstructionFragment factories, the last of the 27 fragment
      // entries.
      this.repetitionsUnderConstructionFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeRepetitionsUnderConstructionFragment.RepetitionsUnderConstructionFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeRepetitionsUnderConstructionFragment.RepetitionsUnderConstructionFragmentSubcomponent.Factory get(
            ) {
          return new RepetitionsUnderConstructionFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * Injection entry for MainActivity; it runs the same two steps for every activity instance.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets the activity's android injector first, then its ViewModelFactory. The factory comes
     * from the root's cached provider, so a recreated MainActivity receives the very same
     * ViewModelFactory object and view-model map.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // The injector stored here covers MainActivity and the 27 fragment types; it is the one the
      // activity exposes for injecting its fragments.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The cast presents ViewModelFactory as the ViewModelProvider.Factory type that
      // BaseActivity's injector takes.
      BaseActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerLerniComponent.this.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Factory for SplashFragment subcomponents. Every fragment factory below has this shape:
     * reject a null fragment, then build a new subcomponent that will inject it.
     */
    private final class SplashFragmentSubcomponentFactory implements FragmentModule_ContributeSplashFragment.SplashFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeSplashFragment.SplashFragmentSubcomponent create(
          SplashFragment fragment) {
        // A null fragment throws NullPointerException here instead of failing later inside
        // injection.
        Preconditions.checkNotNull(fragment);
        return new SplashFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for WelcomeFragment subcomponents; each create returns an independent instance.
     */
    private final class WelcomeFragmentSubcomponentFactory implements FragmentModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent create(
          WelcomeFragment fragment) {
        // Null check before construction, as in every fragment factory.
        Preconditions.checkNotNull(fragment);
        return new WelcomeFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for SignUpFragment subcomponents; each create returns an independent instance.
     */
    private final class SignUpFragmentSubcomponentFactory implements FragmentModule_ContributeSignUpFragment.SignUpFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeSignUpFragment.SignUpFragmentSubcomponent create(
          SignUpFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SignUpFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for LoginFragment subcomponents; each create returns an independent instance.
     */
    private final class LoginFragmentSubcomponentFactory implements FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent create(
          LoginFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new LoginFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for ForgotPasswordFragment subcomponents; each create returns an independent
     * instance.
     */
    private final class ForgotPasswordFragmentSubcomponentFactory implements FragmentModule_ContributeForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeForgotPasswordFragment.ForgotPasswordFragmentSubcomponent create(
          ForgotPasswordFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ForgotPasswordFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for WebViewFragment subcomponents; each create returns an independent instance.
     */
    private final class WebViewFragmentSubcomponentFactory implements FragmentModule_ContributeWebViewFragment.WebViewFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeWebViewFragment.WebViewFragmentSubcomponent create(
          WebViewFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new WebViewFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for LanguageFragment subcomponents; each create returns an independent instance.
     */
    private final class LanguageFragmentSubcomponentFactory implements FragmentModule_ContributeLanguageFragment.LanguageFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeLanguageFragment.LanguageFragmentSubcomponent create(
          LanguageFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new LanguageFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for DictionariesFragment subcomponents; each create returns an independent instance.
     */
    private final class DictionariesFragmentSubcomponentFactory implements FragmentModule_ContributeDictionariesFragment.DictionariesFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeDictionariesFragment.DictionariesFragmentSubcomponent create(
          DictionariesFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new DictionariesFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for DictionariesPageFragment subcomponents; each create returns an independent
     * instance.
     */
    private final class DictionariesPageFragmentSubcomponentFactory implements FragmentModule_ContributeDictionariesPageFragment.DictionariesPageFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeDictionariesPageFragment.DictionariesPageFragmentSubcomponent create(
          DictionariesPageFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new DictionariesPageFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for FiltersFragment subcomponents; each create returns an independent instance.
     */
    private final class FiltersFragmentSubcomponentFactory implements FragmentModule_ContributeFiltersFragment.FiltersFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeFiltersFragment.FiltersFragmentSubcomponent create(
          FiltersFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new FiltersFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for SortFragment subcomponents; each create returns an independent instance.
     */
    private final class SortFragmentSubcomponentFactory implements FragmentModule_ContributeSortFragment.SortFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeSortFragment.SortFragmentSubcomponent create(SortFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SortFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for WordListDetailsFragment subcomponents; each create returns an independent
     * instance.
     */
    private final class WordListDetailsFragmentSubcomponentFactory implements FragmentModule_ContributeWordListDetailsFragment.WordListDetailsFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeWordListDetailsFragment.WordListDetailsFragmentSubcomponent create(
          WordListDetailsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new WordListDetailsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for WordListEditFragment subcomponents; each create returns an independent instance.
     */
    private final class WordListEditFragmentSubcomponentFactory implements FragmentModule_ContributeWordListEditFragment.WordListEditFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeWordListEditFragment.WordListEditFragmentSubcomponent create(
          WordListEditFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new WordListEditFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for WordListAddFragment subcomponents; each create returns an independent instance.
     */
    private final class WordListAddFragmentSubcomponentFactory implements FragmentModule_ContributeWordListAddFragment.WordListAddFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeWordListAddFragment.WordListAddFragmentSubcomponent create(
          WordListAddFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new WordListAddFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for WordListSearchFragment subcomponents; each create returns an independent
     * instance.
     */
    private final class WordListSearchFragmentSubcomponentFactory implements FragmentModule_ContributeWordListSearchFragment.WordListSearchFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeWordListSearchFragment.WordListSearchFragmentSubcomponent create(
          WordListSearchFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new WordListSearchFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for WordDetailsFragment subcomponents; each create returns an independent instance.
     */
    private final class WordDetailsFragmentSubcomponentFactory implements FragmentModule_ContributeWordDetailsFragment.WordDetailsFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeWordDetailsFragment.WordDetailsFragmentSubcomponent create(
          WordDetailsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new WordDetailsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for WordAddFragment subcomponents; each create returns an independent instance.
     */
    private final class WordAddFragmentSubcomponentFactory implements FragmentModule_ContributeWordAddFragment.WordAddFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeWordAddFragment.WordAddFragmentSubcomponent create(
          WordAddFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new WordAddFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for WordEditFragment subcomponents; each create returns an independent instance.
     */
    private final class WordEditFragmentSubcomponentFactory implements FragmentModule_ContributeWordEditFragment.WordEditFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeWordEditFragment.WordEditFragmentSubcomponent create(
          WordEditFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new WordEditFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for MenuFragment subcomponents; each create returns an independent instance.
     */
    private final class MenuFragmentSubcomponentFactory implements FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent create(
          MenuFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new MenuFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for SettingsMenuFragment subcomponents; each create returns an independent instance.
     */
    private final class SettingsMenuFragmentSubcomponentFactory implements FragmentModule_ContributeSettingsMenuFragment.SettingsMenuFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeSettingsMenuFragment.SettingsMenuFragmentSubcomponent create(
          SettingsMenuFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SettingsMenuFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for ProfileDataFragment subcomponents; each create returns an independent instance.
     */
    private final class ProfileDataFragmentSubcomponentFactory implements FragmentModule_ContributeProfileDataFragment.ProfileDataFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeProfileDataFragment.ProfileDataFragmentSubcomponent create(
          ProfileDataFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ProfileDataFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for NewPasswordFragment subcomponents; each create returns an independent instance.
     */
    private final class NewPasswordFragmentSubcomponentFactory implements FragmentModule_ContributeNewPasswordFragment.NewPasswordFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeNewPasswordFragment.NewPasswordFragmentSubcomponent create(
          NewPasswordFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new NewPasswordFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for AdvertisementFragment subcomponents; each create returns an independent
     * instance.
     */
    private final class AdvertisementFragmentSubcomponentFactory implements FragmentModule_ContributeAdvertisementFragment.AdvertisementFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeAdvertisementFragment.AdvertisementFragmentSubcomponent create(
          AdvertisementFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AdvertisementFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for InfoEditFragment subcomponents; each create returns an independent instance.
     */
    private final class InfoEditFragmentSubcomponentFactory implements FragmentModule_ContributeInfoEditFragment.InfoEditFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeInfoEditFragment.InfoEditFragmentSubcomponent create(
          InfoEditFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new InfoEditFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for LearnFragment subcomponents; each create returns an independent instance.
     */
    private final class LearnFragmentSubcomponentFactory implements FragmentModule_ContributeLearnFragment.LearnFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeLearnFragment.LearnFragmentSubcomponent create(
          LearnFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new LearnFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for AuthorWordListsFragment subcomponents; each create returns an independent
     * instance.
     */
    private final class AuthorWordListsFragmentSubcomponentFactory implements FragmentModule_ContributeAuthorWordListsFragment.AuthorWordListsFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeAuthorWordListsFragment.AuthorWordListsFragmentSubcomponent create(
          AuthorWordListsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AuthorWordListsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for RepetitionsUnderConstructionFragment subcomponents; each create returns an
     * independent instance.
     */
    private final class RepetitionsUnderConstructionFragmentSubcomponentFactory implements FragmentModule_ContributeRepetitionsUnderConstructionFragment.RepetitionsUnderConstructionFragmentSubcomponent.Factory {
      @Override
      public FragmentModule_ContributeRepetitionsUnderConstructionFragment.RepetitionsUnderConstructionFragmentSubcomponent create(
          RepetitionsUnderConstructionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new RepetitionsUnderConstructionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * SplashFragment subcomponent with no fields or providers of its own. Like every fragment
     * subcomponent below, it only gives the fragment the activity-level injector.
     */
    private final class SplashFragmentSubcomponentImpl implements FragmentModule_ContributeSplashFragment.SplashFragmentSubcomponent {
      /**
       * Empty constructor: nothing is built per fragment instance.
       */
      private SplashFragmentSubcomponentImpl(SplashFragment instance) {

      }

      @Override
      public void inject(SplashFragment fragment) {
        // Delegates to the private method that sets the android injector.
        injectSplashFragment(fragment);
      }

      /**
       * Stores a new activity-level injector in the fragment's androidInjector field and returns
       * the same fragment.
       */
      private SplashFragment injectSplashFragment(SplashFragment instance) {
        // The injector comes from the enclosing activity subcomponent, so it sees all 28 entries,
        // not the application's single one.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * WelcomeFragment subcomponent; it injects only the android injector.
     */
    private final class WelcomeFragmentSubcomponentImpl implements FragmentModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent {
      private WelcomeFragmentSubcomponentImpl(WelcomeFragment instance) {

      }

      @Override
      public void inject(WelcomeFragment fragment) {
        injectWelcomeFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * SignUpFragment subcomponent; it injects only the android injector.
     */
    private final class SignUpFragmentSubcomponentImpl implements FragmentModule_ContributeSignUpFragment.SignUpFragmentSubcomponent {
      private SignUpFragmentSubcomponentImpl(SignUpFragment instance) {

      }

      @Override
      public void inject(SignUpFragment fragment) {
        injectSignUpFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * LoginFragment subcomponent; it injects only the android injector.
     */
    private final class LoginFragmentSubcomponentImpl implements FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent {
      private LoginFragmentSubcomponentImpl(LoginFragment instance) {

      }

      @Override
      public void inject(LoginFragment fragment) {
        injectLoginFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private LoginFragment injectLoginFragment(LoginFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * ForgotPasswordFragment subcomponent; it injects only the android injector.
     */
    private final class ForgotPasswordFragmentSubcomponentImpl implements FragmentModule_ContributeForgotPasswordFragment.ForgotPasswordFragmentSubcomponent {
      private ForgotPasswordFragmentSubcomponentImpl(ForgotPasswordFragment instance) {

      }

      @Override
      public void inject(ForgotPasswordFragment fragment) {
        injectForgotPasswordFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * WebViewFragment subcomponent; it injects only the android injector.
     */
    private final class WebViewFragmentSubcomponentImpl implements FragmentModule_ContributeWebViewFragment.WebViewFragmentSubcomponent {
      private WebViewFragmentSubcomponentImpl(WebViewFragment instance) {

      }

      @Override
      public void inject(WebViewFragment fragment) {
        injectWebViewFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * LanguageFragment subcomponent; it injects only the android injector.
     */
    private final class LanguageFragmentSubcomponentImpl implements FragmentModule_ContributeLanguageFragment.LanguageFragmentSubcomponent {
      private LanguageFragmentSubcomponentImpl(LanguageFragment instance) {

      }

      @Override
      public void inject(LanguageFragment fragment) {
        injectLanguageFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private LanguageFragment injectLanguageFragment(LanguageFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * DictionariesFragment subcomponent; it injects only the android injector.
     */
    private final class DictionariesFragmentSubcomponentImpl implements FragmentModule_ContributeDictionariesFragment.DictionariesFragmentSubcomponent {
      private DictionariesFragmentSubcomponentImpl(DictionariesFragment instance) {

      }

      @Override
      public void inject(DictionariesFragment fragment) {
        injectDictionariesFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private DictionariesFragment injectDictionariesFragment(DictionariesFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * DictionariesPageFragment subcomponent; it injects only the android injector.
     */
    private final class DictionariesPageFragmentSubcomponentImpl implements FragmentModule_ContributeDictionariesPageFragment.DictionariesPageFragmentSubcomponent {
      private DictionariesPageFragmentSubcomponentImpl(DictionariesPageFragment instance) {

      }

      @Override
      public void inject(DictionariesPageFragment fragment) {
        injectDictionariesPageFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private DictionariesPageFragment injectDictionariesPageFragment(
          DictionariesPageFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * FiltersFragment subcomponent; it injects only the android injector.
     */
    private final class FiltersFragmentSubcomponentImpl implements FragmentModule_ContributeFiltersFragment.FiltersFragmentSubcomponent {
      private FiltersFragmentSubcomponentImpl(FiltersFragment instance) {

      }

      @Override
      public void inject(FiltersFragment fragment) {
        injectFiltersFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private FiltersFragment injectFiltersFragment(FiltersFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * SortFragment subcomponent; it injects only the android injector.
     */
    private final class SortFragmentSubcomponentImpl implements FragmentModule_ContributeSortFragment.SortFragmentSubcomponent {
      private SortFragmentSubcomponentImpl(SortFragment instance) {

      }

      @Override
      public void inject(SortFragment fragment) {
        injectSortFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private SortFragment injectSortFragment(SortFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * WordListDetailsFragment subcomponent; it injects only the android injector.
     */
    private final class WordListDetailsFragmentSubcomponentImpl implements FragmentModule_ContributeWordListDetailsFragment.WordListDetailsFragmentSubcomponent {
      private WordListDetailsFragmentSubcomponentImpl(WordListDetailsFragment instance) {

      }

      @Override
      public void inject(WordListDetailsFragment fragment) {
        injectWordListDetailsFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private WordListDetailsFragment injectWordListDetailsFragment(
          WordListDetailsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * WordListEditFragment subcomponent; it injects only the android injector.
     */
    private final class WordListEditFragmentSubcomponentImpl implements FragmentModule_ContributeWordListEditFragment.WordListEditFragmentSubcomponent {
      private WordListEditFragmentSubcomponentImpl(WordListEditFragment instance) {

      }

      @Override
      public void inject(WordListEditFragment fragment) {
        injectWordListEditFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private WordListEditFragment injectWordListEditFragment(WordListEditFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * WordListAddFragment subcomponent; it injects only the android injector.
     */
    private final class WordListAddFragmentSubcomponentImpl implements FragmentModule_ContributeWordListAddFragment.WordListAddFragmentSubcomponent {
      private WordListAddFragmentSubcomponentImpl(WordListAddFragment instance) {

      }

      @Override
      public void inject(WordListAddFragment fragment) {
        injectWordListAddFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private WordListAddFragment injectWordListAddFragment(WordListAddFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * WordListSearchFragment subcomponent; it injects only the android injector.
     */
    private final class WordListSearchFragmentSubcomponentImpl implements FragmentModule_ContributeWordListSearchFragment.WordListSearchFragmentSubcomponent {
      private WordListSearchFragmentSubcomponentImpl(WordListSearchFragment instance) {

      }

      @Override
      public void inject(WordListSearchFragment fragment) {
        injectWordListSearchFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private WordListSearchFragment injectWordListSearchFragment(WordListSearchFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * WordDetailsFragment subcomponent; it injects only the android injector.
     */
    private final class WordDetailsFragmentSubcomponentImpl implements FragmentModule_ContributeWordDetailsFragment.WordDetailsFragmentSubcomponent {
      private WordDetailsFragmentSubcomponentImpl(WordDetailsFragment instance) {

      }

      @Override
      public void inject(WordDetailsFragment fragment) {
        injectWordDetailsFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private WordDetailsFragment injectWordDetailsFragment(WordDetailsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * WordAddFragment subcomponent; it injects only the android injector.
     */
    private final class WordAddFragmentSubcomponentImpl implements FragmentModule_ContributeWordAddFragment.WordAddFragmentSubcomponent {
      private WordAddFragmentSubcomponentImpl(WordAddFragment instance) {

      }

      @Override
      public void inject(WordAddFragment fragment) {
        injectWordAddFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private WordAddFragment injectWordAddFragment(WordAddFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * WordEditFragment subcomponent; it injects only the android injector.
     */
    private final class WordEditFragmentSubcomponentImpl implements FragmentModule_ContributeWordEditFragment.WordEditFragmentSubcomponent {
      private WordEditFragmentSubcomponentImpl(WordEditFragment instance) {

      }

      @Override
      public void inject(WordEditFragment fragment) {
        injectWordEditFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private WordEditFragment injectWordEditFragment(WordEditFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * MenuFragment subcomponent; it injects only the android injector.
     */
    private final class MenuFragmentSubcomponentImpl implements FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent {
      private MenuFragmentSubcomponentImpl(MenuFragment instance) {

      }

      @Override
      public void inject(MenuFragment fragment) {
        injectMenuFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private MenuFragment injectMenuFragment(MenuFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * SettingsMenuFragment subcomponent; it injects only the android injector.
     */
    private final class SettingsMenuFragmentSubcomponentImpl implements FragmentModule_ContributeSettingsMenuFragment.SettingsMenuFragmentSubcomponent {
      private SettingsMenuFragmentSubcomponentImpl(SettingsMenuFragment instance) {

      }

      @Override
      public void inject(SettingsMenuFragment fragment) {
        injectSettingsMenuFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private SettingsMenuFragment injectSettingsMenuFragment(SettingsMenuFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * ProfileDataFragment subcomponent; it injects only the android injector.
     */
    private final class ProfileDataFragmentSubcomponentImpl implements FragmentModule_ContributeProfileDataFragment.ProfileDataFragmentSubcomponent {
      private ProfileDataFragmentSubcomponentImpl(ProfileDataFragment instance) {

      }

      @Override
      public void inject(ProfileDataFragment fragment) {
        injectProfileDataFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private ProfileDataFragment injectProfileDataFragment(ProfileDataFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * NewPasswordFragment subcomponent; it injects only the android injector.
     */
    private final class NewPasswordFragmentSubcomponentImpl implements FragmentModule_ContributeNewPasswordFragment.NewPasswordFragmentSubcomponent {
      private NewPasswordFragmentSubcomponentImpl(NewPasswordFragment instance) {

      }

      @Override
      public void inject(NewPasswordFragment fragment) {
        injectNewPasswordFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private NewPasswordFragment injectNewPasswordFragment(NewPasswordFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * AdvertisementFragment subcomponent; it injects only the android injector.
     */
    private final class AdvertisementFragmentSubcomponentImpl implements FragmentModule_ContributeAdvertisementFragment.AdvertisementFragmentSubcomponent {
      private AdvertisementFragmentSubcomponentImpl(AdvertisementFragment instance) {

      }

      @Override
      public void inject(AdvertisementFragment fragment) {
        injectAdvertisementFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private AdvertisementFragment injectAdvertisementFragment(AdvertisementFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * InfoEditFragment subcomponent; it injects only the android injector.
     */
    private final class InfoEditFragmentSubcomponentImpl implements FragmentModule_ContributeInfoEditFragment.InfoEditFragmentSubcomponent {
      private InfoEditFragmentSubcomponentImpl(InfoEditFragment instance) {

      }

      @Override
      public void inject(InfoEditFragment fragment) {
        injectInfoEditFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private InfoEditFragment injectInfoEditFragment(InfoEditFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * LearnFragment subcomponent; it injects only the android injector.
     */
    private final class LearnFragmentSubcomponentImpl implements FragmentModule_ContributeLearnFragment.LearnFragmentSubcomponent {
      private LearnFragmentSubcomponentImpl(LearnFragment instance) {

      }

      @Override
      public void inject(LearnFragment fragment) {
        injectLearnFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private LearnFragment injectLearnFragment(LearnFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * AuthorWordListsFragment subcomponent; it injects only the android injector.
     */
    private final class AuthorWordListsFragmentSubcomponentImpl implements FragmentModule_ContributeAuthorWordListsFragment.AuthorWordListsFragmentSubcomponent {
      private AuthorWordListsFragmentSubcomponentImpl(AuthorWordListsFragment instance) {

      }

      @Override
      public void inject(AuthorWordListsFragment fragment) {
        injectAuthorWordListsFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map.
       */
      private AuthorWordListsFragment injectAuthorWordListsFragment(
          AuthorWordListsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * RepetitionsUnderConstructionFragment subcomponent, last of the 27; it injects only the
     * android injector.
     */
    private final class RepetitionsUnderConstructionFragmentSubcomponentImpl implements FragmentModule_ContributeRepetitionsUnderConstructionFragment.RepetitionsUnderConstructionFragmentSubcomponent {
      private RepetitionsUnderConstructionFragmentSubcomponentImpl(
          RepetitionsUnderConstructionFragment instance) {

      }

      @Override
      public void inject(RepetitionsUnderConstructionFragment fragment) {
        injectRepetitionsUnderConstructionFragment(fragment);
      }

      /**
       * Sets the android injector from the enclosing activity's 28-entry map and returns the same
       * fragment.
       */
      private RepetitionsUnderConstructionFragment injectRepetitionsUnderConstructionFragment(
          RepetitionsUnderConstructionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }
  }

  // Collects the two required values and builds the component. NetworkModule and ApiModule are not
  // settable; build always creates them with their no-argument constructors.
  private static final class Builder implements LerniComponent.Builder {
    /**
     * Required; stays null until context() is called, which build checks.
     */
    private Context context;

    /**
     * Required; stays null until application() is called, which build checks.
     */
    private Application application;

    /**
     * Setter that returns this so calls can be chained; calling it again replaces the earlier
     * Context.
     */
    @Override
    public Builder context(Context contextParam) {
      // A null argument throws NullPointerException immediately rather than at build time.
      this.context = Preconditions.checkNotNull(contextParam);
      return this;
    }

    /**
     * Setter that returns this so calls can be chained; calling it again replaces the earlier
     * Application.
     */
    @Override
    public Builder application(Application applicationParam) {
      // A null argument throws NullPointerException immediately.
      this.application = Preconditions.checkNotNull(applicationParam);
      return this;
    }

    /**
     * Checks both values, then creates the component, which runs initialize in its constructor.
     */
    @Override
    public LerniComponent build() {
      // Throws IllegalStateException naming Context if context() was never called.
      Preconditions.checkBuilderRequirement(context, Context.class);
      // Throws IllegalStateException naming Application if application() was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build makes a new component with fresh modules, so two builds never share cached
      // singletons.
      return new DaggerLerniComponent(new NetworkModule(), new ApiModule(), context, application);
    }
  }
}
