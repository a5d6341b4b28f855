/*
 * Builds SettingsManagerImpl objects for Dagger: create keeps the shared-preference repository
 * provider, and get() resolves it and calls newInstance, which invokes the constructor.
 */
package com.dornevan.lerni.data.manager.settings;

import com.dornevan.lerni.data.repository.persistence.SharedPrefRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * SettingsManager - Depends on ${@link SharedPrefRepository}
 */
public final class SettingsManagerImpl_Factory implements Factory<SettingsManagerImpl> {
  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  public SettingsManagerImpl_Factory(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
  }

  @Override
  public SettingsManagerImpl get() {
    // Resolution happens per call, so the repository is not obtained until a manager is requested,
    // and the factory never caches the returned manager.
    return newInstance(sharedPrefRepositoryProvider.get());
  }

  public static SettingsManagerImpl_Factory create(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    return new SettingsManagerImpl_Factory(sharedPrefRepositoryProvider);
  }

  public static SettingsManagerImpl newInstance(SharedPrefRepository sharedPrefRepository) {
    return new SettingsManagerImpl(sharedPrefRepository);
  }
}
