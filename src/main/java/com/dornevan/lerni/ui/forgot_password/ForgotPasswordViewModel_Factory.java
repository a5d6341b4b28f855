/*
 * Builds ForgotPasswordViewModel objects for Dagger from one AuthManager provider: create() stores
 * it, and get() resolves it and forwards it to newInstance().
 */
package com.dornevan.lerni.ui.forgot_password;

import com.dornevan.lerni.data.manager.auth.AuthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<AuthManager> authManagerProvider;

  public ForgotPasswordViewModel_Factory(Provider<AuthManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // The provider is asked again on each call, and each call returns a separate view model.
    return newInstance(authManagerProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<AuthManager> authManagerProvider) {
    return new ForgotPasswordViewModel_Factory(authManagerProvider);
  }

  public static ForgotPasswordViewModel newInstance(AuthManager authManager) {
    return new ForgotPasswordViewModel(authManager);
  }
}
