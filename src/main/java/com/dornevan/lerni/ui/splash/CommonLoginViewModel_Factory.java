/*
 * Creates CommonLoginViewModel objects for dagger, each given a SettingsManager taken from the
 * provider stored at construction. Callers either build a factory through create and call get, or
 * skip providers entirely by calling newInstance with a manager in hand.
 */
package com.dornevan.lerni.ui.splash;

import com.dornevan.lerni.data.manager.settings.SettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonLoginViewModel_Factory implements Factory<CommonLoginViewModel> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public CommonLoginViewModel_Factory(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public CommonLoginViewModel get() {
    // A new view model is returned on each call, and the SettingsManager it receives is whatever
    // the provider yields at that moment.
    return newInstance(settingsManagerProvider.get());
  }

  public static CommonLoginViewModel_Factory create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new CommonLoginViewModel_Factory(settingsManagerProvider);
  }

  public static CommonLoginViewModel newInstance(SettingsManager settingsManager) {
    return new CommonLoginViewModel(settingsManager);
  }
}
