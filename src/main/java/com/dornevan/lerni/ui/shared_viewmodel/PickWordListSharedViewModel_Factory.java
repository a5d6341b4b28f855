/*
 * Builds PickWordListSharedViewModel objects for dagger from a stored WordListManager provider.
 * The static create wraps a provider in a new factory, get pulls a manager and passes it to
 * newInstance, and newInstance is the plain constructor call.
 */
package com.dornevan.lerni.ui.shared_viewmodel;

import com.dornevan.lerni.data.manager.wordlist.WordListManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickWordListSharedViewModel_Factory implements Factory<PickWordListSharedViewModel> {
  private final Provider<WordListManager> wordListManagerProvider;

  public PickWordListSharedViewModel_Factory(Provider<WordListManager> wordListManagerProvider) {
    this.wordListManagerProvider = wordListManagerProvider;
  }

  @Override
  public PickWordListSharedViewModel get() {
    // The provider is asked again on every call, so whether two view models share one
    // WordListManager depends only on how that provider is scoped.
    return newInstance(wordListManagerProvider.get());
  }

  public static PickWordListSharedViewModel_Factory create(
      Provider<WordListManager> wordListManagerProvider) {
    return new PickWordListSharedViewModel_Factory(wordListManagerProvider);
  }

  public static PickWordListSharedViewModel newInstance(WordListManager wordListManager) {
    return new PickWordListSharedViewModel(wordListManager);
  }
}
