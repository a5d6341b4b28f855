/*
 * Supplies a new AudioManagerImpl on every get(); nothing is injected.
 */
package com.dornevan.lerni.data.manager.audio;

import dagger.internal.Factory;

public final class AudioManagerImpl_Factory implements Factory<AudioManagerImpl> {
  @Override
  public AudioManagerImpl get() {
    return newInstance();
  }

  public static AudioManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioManagerImpl newInstance() {
    return new AudioManagerImpl();
  }

  /**
   * Loaded only when create first runs, so the JVM builds this one shared, stateless factory
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final AudioManagerImpl_Factory INSTANCE = new AudioManagerImpl_Factory();
  }
}
