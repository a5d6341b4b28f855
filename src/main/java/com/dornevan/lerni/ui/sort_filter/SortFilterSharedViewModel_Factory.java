/*
 * Supplies SortFilterSharedViewModel objects, which take no dependencies, so create always hands
 * back one shared factory while get and newInstance build a fresh view model on each call.
 */
package com.dornevan.lerni.ui.sort_filter;

import dagger.internal.Factory;

public final class SortFilterSharedViewModel_Factory implements Factory<SortFilterSharedViewModel> {
  @Override
  public SortFilterSharedViewModel get() {
    return newInstance();
  }

  public static SortFilterSharedViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SortFilterSharedViewModel newInstance() {
    return new SortFilterSharedViewModel();
  }

  /**
   * The holder defers building the shared factory until create first reads INSTANCE, and class
   * initialization runs that build once even if callers arrive together.
   */
  private static final class InstanceHolder {
    private static final SortFilterSharedViewModel_Factory INSTANCE = new SortFilterSharedViewModel_Factory();
  }
}
