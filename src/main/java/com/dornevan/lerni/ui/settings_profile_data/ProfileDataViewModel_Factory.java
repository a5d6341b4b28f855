/*
 * Builds ProfileDataViewModel objects for Dagger from one AccountManager provider: create() stores
 * it, and get() resolves it and forwards it to newInstance().
 */
package com.dornevan.lerni.ui.settings_profile_data;

import com.dornevan.lerni.data.manager.account.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileDataViewModel_Factory implements Factory<ProfileDataViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  public ProfileDataViewModel_Factory(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ProfileDataViewModel get() {
    // Each call asks the provider again and returns a separate view model instance.
    return newInstance(accountManagerProvider.get());
  }

  public static ProfileDataViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider) {
    return new ProfileDataViewModel_Factory(accountManagerProvider);
  }

  public static ProfileDataViewModel newInstance(AccountManager accountManager) {
    return new ProfileDataViewModel(accountManager);
  }
}
