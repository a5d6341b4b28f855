/*
 * Creates SharedPrefRepositoryImpl for Dagger from a single Context provider. get() fetches the
 * context on each call and passes it to newInstance, which constructs a new repository. create is
 * the static form of the constructor.
 */
package com.dornevan.lerni.data.repository.persistence;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefRepositoryImpl_Factory implements Factory<SharedPrefRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public SharedPrefRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static SharedPrefRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new SharedPrefRepositoryImpl_Factory(contextProvider);
  }

  public static SharedPrefRepositoryImpl newInstance(Context context) {
    return new SharedPrefRepositoryImpl(context);
  }
}
