/*
 * Builds WordListManagerImpl objects for Dagger from three providers: the word-list, account and
 * shared-preference repositories. create stores them, and each get() resolves all three and passes
 * them to newInstance, which calls the constructor; the factory holds no other state.
 */
package com.dornevan.lerni.data.manager.wordlist;

import com.dornevan.lerni.data.repository.account.AccountRepository;
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepository;
import com.dornevan.lerni.data.repository.wordlist.WordListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordListManagerImpl_Factory implements Factory<WordListManagerImpl> {
  private final Provider<WordListRepository> wordListRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  public WordListManagerImpl_Factory(Provider<WordListRepository> wordListRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    this.wordListRepositoryProvider = wordListRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
  }

  @Override
  public WordListManagerImpl get() {
    // Providers are resolved in argument order on every call: word list, account, then shared
    // prefs. The result is never cached here, and this order must match the WordListManagerImpl
    // constructor, which newInstance mirrors.
    return newInstance(wordListRepositoryProvider.get(), accountRepositoryProvider.get(), sharedPrefRepositoryProvider.get());
  }

  public static WordListManagerImpl_Factory create(
      Provider<WordListRepository> wordListRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    return new WordListManagerImpl_Factory(wordListRepositoryProvider, accountRepositoryProvider, sharedPrefRepositoryProvider);
  }

  /**
   * Static entry for callers that already hold all three repositories; it does nothing beyond the
   * constructor call.
   */
  public static WordListManagerImpl newInstance(WordListRepository wordListRepository,
      AccountRepository accountRepository, SharedPrefRepository sharedPrefRepository) {
    return new WordListManagerImpl(wordListRepository, accountRepository, sharedPrefRepository);
  }
}
