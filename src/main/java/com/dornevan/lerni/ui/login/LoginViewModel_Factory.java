/*
 * Builds LoginViewModel for Dagger; create() and the public constructor only store the provider,
 * and get() hands the provider's AuthManager to newInstance, which calls the constructor.
 */
package com.dornevan.lerni.ui.login;

import com.dornevan.lerni.data.manager.auth.AuthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies LoginViewModel with an AuthManager that is fetched from its provider only when
 * get() runs.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthManager> authManagerProvider;

  public LoginViewModel_Factory(Provider<AuthManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call returns a new LoginViewModel, even when the provider returns the same AuthManager.
    return newInstance(authManagerProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<AuthManager> authManagerProvider) {
    return new LoginViewModel_Factory(authManagerProvider);
  }

  public static LoginViewModel newInstance(AuthManager authManager) {
    return new LoginViewModel(authManager);
  }
}
