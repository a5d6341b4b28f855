/*
 * Builds AuthorWordListViewModel objects for Dagger. The factory keeps one Provider for each
 * constructor dependency. Each get() call draws a WordListManager and a SettingsManager from them
 * and passes both to newInstance(). create() wires the providers in, and newInstance() can also be
 * called directly with ready-made managers.
 */
package com.dornevan.lerni.ui.author_wordlist;

import com.dornevan.lerni.data.manager.settings.SettingsManager;
import com.dornevan.lerni.data.manager.wordlist.WordListManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorWordListViewModel_Factory implements Factory<AuthorWordListViewModel> {
  private final Provider<WordListManager> wordListManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public AuthorWordListViewModel_Factory(Provider<WordListManager> wordListManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.wordListManagerProvider = wordListManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public AuthorWordListViewModel get() {
    // Nothing is cached, so each call asks both providers again and returns a new view model;
    // whether the managers are shared depends on how the providers scope them.
    return newInstance(wordListManagerProvider.get(), settingsManagerProvider.get());
  }

  public static AuthorWordListViewModel_Factory create(
      Provider<WordListManager> wordListManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new AuthorWordListViewModel_Factory(wordListManagerProvider, settingsManagerProvider);
  }

  public static AuthorWordListViewModel newInstance(WordListManager wordListManager,
      SettingsManager settingsManager) {
    return new AuthorWordListViewModel(wordListManager, settingsManager);
  }
}
