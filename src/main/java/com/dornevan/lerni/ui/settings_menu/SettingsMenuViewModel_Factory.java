/*
 * Builds SettingsMenuViewModel objects for Dagger from a SettingsManager provider and an
 * AuthManager provider. create() stores both, and get() resolves them and passes them in settings,
 * auth order to newInstance(), which forwards them to the constructor.
 */
package com.dornevan.lerni.ui.settings_menu;

import com.dornevan.lerni.data.manager.auth.AuthManager;
import com.dornevan.lerni.data.manager.settings.SettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsMenuViewModel_Factory implements Factory<SettingsMenuViewModel> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  public SettingsMenuViewModel_Factory(Provider<SettingsManager> settingsManagerProvider,
      Provider<AuthManager> authManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public SettingsMenuViewModel get() {
    // The providers are queried on every call, so each view model is new, while the managers'
    // sharing depends on provider scope.
    return newInstance(settingsManagerProvider.get(), authManagerProvider.get());
  }

  public static SettingsMenuViewModel_Factory create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AuthManager> authManagerProvider) {
    return new SettingsMenuViewModel_Factory(settingsManagerProvider, authManagerProvider);
  }

  public static SettingsMenuViewModel newInstance(SettingsManager settingsManager,
      AuthManager authManager) {
    return new SettingsMenuViewModel(settingsManager, authManager);
  }
}
