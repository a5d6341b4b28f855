/*
 * Provides WordSharedViewModel objects without any dependencies, reusing one factory from create
 * and building a new view model per get.
 */
package com.dornevan.lerni.ui.word_edit;

import dagger.internal.Factory;

public final class WordSharedViewModel_Factory implements Factory<WordSharedViewModel> {
  @Override
  public WordSharedViewModel get() {
    return newInstance();
  }

  public static WordSharedViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WordSharedViewModel newInstance() {
    return new WordSharedViewModel();
  }

  /**
   * Lazily holds the single factory that create returns; it is built on first access.
   */
  private static final class InstanceHolder {
    private static final WordSharedViewModel_Factory INSTANCE = new WordSharedViewModel_Factory();
  }
}
