/*
 * Supplies the HttpLoggingInterceptor.Logger binding by calling the NetworkModule's method, which
 * takes no arguments. The module is the only field. Each get call calls that method again, and a
 * null logger becomes a NullPointerException.
 */
package com.dornevan.lerni.di.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideLoggingInterceptorLoggerFactory implements Factory<HttpLoggingInterceptor.Logger> {
  private final NetworkModule module;

  public NetworkModule_ProvideLoggingInterceptorLoggerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor.Logger get() {
    return provideLoggingInterceptorLogger(module);
  }

  public static NetworkModule_ProvideLoggingInterceptorLoggerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideLoggingInterceptorLoggerFactory(module);
  }

  /**
   * Static so a caller holding only the module can get the logger, with the null check applied as
   * in get.
   */
  public static HttpLoggingInterceptor.Logger provideLoggingInterceptorLogger(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideLoggingInterceptorLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
