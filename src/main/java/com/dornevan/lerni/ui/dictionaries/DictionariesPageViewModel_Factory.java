/*
 * Builds DictionariesPageViewModel objects for Dagger from three providers: SettingsManager,
 * AccountManager and WordListManager. get() resolves all three and passes them to newInstance(),
 * which calls the view model constructor with the same argument order. create() is the static
 * entry that stores the providers for later get() calls.
 */
package com.dornevan.lerni.ui.dictionaries;

import com.dornevan.lerni.data.manager.account.AccountManager;
import com.dornevan.lerni.data.manager.settings.SettingsManager;
import com.dornevan.lerni.data.manager.wordlist.WordListManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DictionariesPageViewModel_Factory implements Factory<DictionariesPageViewModel> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<WordListManager> wordListManagerProvider;

  /**
   * Providers are only stored here and are not called, so no dependency is resolved until get()
   * runs.
   */
  public DictionariesPageViewModel_Factory(Provider<SettingsManager> settingsManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<WordListManager> wordListManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.wordListManagerProvider = wordListManagerProvider;
  }

  @Override
  public DictionariesPageViewModel get() {
    // Each call yields a new view model, with the providers queried in settings, account,
    // word-list order.
    return newInstance(settingsManagerProvider.get(), accountManagerProvider.get(), wordListManagerProvider.get());
  }

  public static DictionariesPageViewModel_Factory create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<WordListManager> wordListManagerProvider) {
    return new DictionariesPageViewModel_Factory(settingsManagerProvider, accountManagerProvider, wordListManagerProvider);
  }

  public static DictionariesPageViewModel newInstance(SettingsManager settingsManager,
      AccountManager accountManager, WordListManager wordListManager) {
    // The argument order matches the constructor, so a change to that constructor's signature has
    // to be mirrored here, in get() and in create().
    return new DictionariesPageViewModel(settingsManager, accountManager, wordListManager);
  }
}
