/*
 * Produces WordListSearchViewModel objects, each built around a WordListManager obtained from the
 * provider held by the factory. The create method and get form the usual path, and newInstance is
 * the bare construction step they both end in.
 */
package com.dornevan.lerni.ui.wordlist_search;

import com.dornevan.lerni.data.manager.wordlist.WordListManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordListSearchViewModel_Factory implements Factory<WordListSearchViewModel> {
  private final Provider<WordListManager> wordListManagerProvider;

  public WordListSearchViewModel_Factory(Provider<WordListManager> wordListManagerProvider) {
    this.wordListManagerProvider = wordListManagerProvider;
  }

  @Override
  public WordListSearchViewModel get() {
    // A fresh view model per call, with the manager read from the provider each time instead of
    // cached here.
    return newInstance(wordListManagerProvider.get());
  }

  public static WordListSearchViewModel_Factory create(
      Provider<WordListManager> wordListManagerProvider) {
    return new WordListSearchViewModel_Factory(wordListManagerProvider);
  }

  public static WordListSearchViewModel newInstance(WordListManager wordListManager) {
    return new WordListSearchViewModel(wordListManager);
  }
}
