/*
 * Builds NewPasswordViewModel objects for Dagger from one AccountManager provider: create() stores
 * it, and get() resolves it and forwards it to newInstance().
 */
package com.dornevan.lerni.ui.settings_new_password;

import com.dornevan.lerni.data.manager.account.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewPasswordViewModel_Factory implements Factory<NewPasswordViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  public NewPasswordViewModel_Factory(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public NewPasswordViewModel get() {
    // Each call asks the provider again and returns a separate view model instance.
    return newInstance(accountManagerProvider.get());
  }

  public static NewPasswordViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider) {
    return new NewPasswordViewModel_Factory(accountManagerProvider);
  }

  public static NewPasswordViewModel newInstance(AccountManager accountManager) {
    return new NewPasswordViewModel(accountManager);
  }
}
