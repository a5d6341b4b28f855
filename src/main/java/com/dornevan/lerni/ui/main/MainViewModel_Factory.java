/*
 * Builds MainViewModel, which takes no dependencies, so create() hands out one shared factory
 * while each get() makes a new MainViewModel.
 */
package com.dornevan.lerni.ui.main;

import dagger.internal.Factory;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  @Override
  public MainViewModel get() {
    return newInstance();
  }

  public static MainViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainViewModel newInstance() {
    return new MainViewModel();
  }

  /**
   * Initialized by the JVM on the first create(), without explicit locking.
   */
  private static final class InstanceHolder {
    private static final MainViewModel_Factory INSTANCE = new MainViewModel_Factory();
  }
}
