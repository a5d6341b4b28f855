/*
 * Builds LanguageViewModel objects for Dagger from one SettingsManager provider: create() stores
 * it, and get() resolves it and passes the manager to newInstance().
 */
package com.dornevan.lerni.ui.language;

import com.dornevan.lerni.data.manager.settings.SettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public LanguageViewModel_Factory(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public LanguageViewModel get() {
    // The provider is called on every request, and each request returns a separate view model.
    return newInstance(settingsManagerProvider.get());
  }

  public static LanguageViewModel_Factory create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new LanguageViewModel_Factory(settingsManagerProvider);
  }

  public static LanguageViewModel newInstance(SettingsManager settingsManager) {
    return new LanguageViewModel(settingsManager);
  }
}
