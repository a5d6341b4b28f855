/*
 * Builds InfoEditViewModel objects for Dagger; because the view model takes no arguments, create()
 * returns one shared factory while get() still makes a new view model each time.
 */
package com.dornevan.lerni.ui.info_edit;

import dagger.internal.Factory;

public final class InfoEditViewModel_Factory implements Factory<InfoEditViewModel> {
  @Override
  public InfoEditViewModel get() {
    return newInstance();
  }

  public static InfoEditViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InfoEditViewModel newInstance() {
    return new InfoEditViewModel();
  }

  /**
   * The JVM initializes this nested class, and so the single factory, only on the first call to
   * create(), and class initialization builds at most one instance.
   */
  private static final class InstanceHolder {
    private static final InfoEditViewModel_Factory INSTANCE = new InfoEditViewModel_Factory();
  }
}
