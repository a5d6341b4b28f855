/*
 * Produces the HttpLoggingInterceptor binding by passing a Logger, resolved from its provider when
 * get runs, to the NetworkModule. No interceptor is cached here, so each get call resolves the
 * logger again and calls the module method again. A null interceptor is rejected with a
 * NullPointerException.
 */
package com.dornevan.lerni.di.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  /**
   * The logger provider is resolved only inside get, so building this factory does not create a
   * logger.
   */
  private final Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  public NetworkModule_ProvideLoggingInterceptorFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module, loggerProvider.get());
  }

  public static NetworkModule_ProvideLoggingInterceptorFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    return new NetworkModule_ProvideLoggingInterceptorFactory(module, loggerProvider);
  }

  /**
   * Static so a caller that already has a logger can build the interceptor without a factory
   * instance, and it keeps the same null check.
   */
  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule instance,
      HttpLoggingInterceptor.Logger logger) {
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
