/*
 * Provides an ExceptionInterceptor by calling the NetworkModule's method, which takes no
 * arguments. The module is the factory's only state. Each get call calls that method again and
 * rejects a null result with a NullPointerException.
 */
package com.dornevan.lerni.di.modules.network;

import com.dornevan.lerni.data.interceptor.ExceptionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideExceptionInterceptorFactory implements Factory<ExceptionInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideExceptionInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ExceptionInterceptor get() {
    return provideExceptionInterceptor(module);
  }

  public static NetworkModule_ProvideExceptionInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideExceptionInterceptorFactory(module);
  }

  /**
   * Static so a caller holding only the module can get the interceptor, with the same null check
   * as get.
   */
  public static ExceptionInterceptor provideExceptionInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideExceptionInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
