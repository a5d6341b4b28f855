/*
 * Builds AccountManagerImpl objects for Dagger: create wraps two providers in a factory, and each
 * get() pulls one value from each provider and passes them to newInstance, which calls the
 * constructor. newInstance can also be called directly with ready-made repositories.
 */
package com.dornevan.lerni.data.manager.account;

import com.dornevan.lerni.data.repository.account.AccountRepository;
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * AccountManager - Depends on ${@link AccountRepository} and ${@link SharedPrefRepository}
 */
public final class AccountManagerImpl_Factory implements Factory<AccountManagerImpl> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  public AccountManagerImpl_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
  }

  @Override
  public AccountManagerImpl get() {
    // Both providers are queried on every call, the account repository first, then shared prefs;
    // whether the same repository instances come back each time is decided by the providers, not
    // by this factory.
    return newInstance(accountRepositoryProvider.get(), sharedPrefRepositoryProvider.get());
  }

  public static AccountManagerImpl_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    return new AccountManagerImpl_Factory(accountRepositoryProvider, sharedPrefRepositoryProvider);
  }

  public static AccountManagerImpl newInstance(AccountRepository accountRepository,
      SharedPrefRepository sharedPrefRepository) {
    return new AccountManagerImpl(accountRepository, sharedPrefRepository);
  }
}
