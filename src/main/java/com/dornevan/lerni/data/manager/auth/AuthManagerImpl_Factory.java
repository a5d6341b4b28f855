/*
 * Builds AuthManagerImpl objects for Dagger: create stores the auth and shared-preference
 * repository providers, and each get() resolves both and hands them to newInstance, which calls
 * the constructor.
 */
package com.dornevan.lerni.data.manager.auth;

import com.dornevan.lerni.data.repository.auth.AuthRepository;
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * AuthManager - Depends on ${@link AuthRepository} and ${@link SharedPrefRepository}
 */
public final class AuthManagerImpl_Factory implements Factory<AuthManagerImpl> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  public AuthManagerImpl_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
  }

  @Override
  public AuthManagerImpl get() {
    // Both providers are resolved on every get(), auth first, and a new AuthManagerImpl is
    // returned each time; this factory itself never caches the result, so any reuse comes from
    // whatever wraps it.
    return newInstance(authRepositoryProvider.get(), sharedPrefRepositoryProvider.get());
  }

  public static AuthManagerImpl_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    return new AuthManagerImpl_Factory(authRepositoryProvider, sharedPrefRepositoryProvider);
  }

  /**
   * Static, so callers already holding both repositories can skip the providers entirely.
   */
  public static AuthManagerImpl newInstance(AuthRepository authRepository,
      SharedPrefRepository sharedPrefRepository) {
    return new AuthManagerImpl(authRepository, sharedPrefRepository);
  }
}
