/*
 * Builds DictionariesViewModel objects for Dagger from a single SettingsManager provider: create()
 * stores the provider, and get() resolves it and hands it to newInstance().
 */
package com.dornevan.lerni.ui.dictionaries;

import com.dornevan.lerni.data.manager.settings.SettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DictionariesViewModel_Factory implements Factory<DictionariesViewModel> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public DictionariesViewModel_Factory(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public DictionariesViewModel get() {
    // A new DictionariesViewModel is returned on every call; any sharing of the SettingsManager
    // comes from the provider's scope.
    return newInstance(settingsManagerProvider.get());
  }

  public static DictionariesViewModel_Factory create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new DictionariesViewModel_Factory(settingsManagerProvider);
  }

  public static DictionariesViewModel newInstance(SettingsManager settingsManager) {
    return new DictionariesViewModel(settingsManager);
  }
}
