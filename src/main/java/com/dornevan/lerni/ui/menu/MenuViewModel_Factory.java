/*
 * Builds MenuViewModel objects for Dagger from an AccountManager provider and a SettingsManager
 * provider. create() stores both, and get() resolves them in account, settings order and passes
 * them to newInstance(), which calls the constructor.
 */
package com.dornevan.lerni.ui.menu;

import com.dornevan.lerni.data.manager.account.AccountManager;
import com.dornevan.lerni.data.manager.settings.SettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public MenuViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public MenuViewModel get() {
    // Each call produces a new MenuViewModel, and the providers are asked each time.
    return newInstance(accountManagerProvider.get(), settingsManagerProvider.get());
  }

  public static MenuViewModel_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new MenuViewModel_Factory(accountManagerProvider, settingsManagerProvider);
  }

  /**
   * The parameter order must match the MenuViewModel constructor: account first, then settings.
   */
  public static MenuViewModel newInstance(AccountManager accountManager,
      SettingsManager settingsManager) {
    return new MenuViewModel(accountManager, settingsManager);
  }
}
