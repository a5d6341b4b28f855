/*
 * Assembles the OkHttpClient binding from a logging interceptor, an exception interceptor and an
 * auth interceptor, each taken from its provider when get runs. The three are passed to the
 * NetworkModule, which builds the client. This factory keeps no client, so each get call resolves
 * all three providers again and calls the module method again. A null client is rejected with a
 * NullPointerException.
 */
package com.dornevan.lerni.di.modules.network;

import com.dornevan.lerni.data.interceptor.AuthInterceptor;
import com.dornevan.lerni.data.interceptor.ExceptionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * The interceptor providers are held unresolved, so constructing this factory does not build any
   * interceptor or what the interceptors depend on.
   */
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<ExceptionInterceptor> exceptionInterceptorProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ExceptionInterceptor> exceptionInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.exceptionInterceptorProvider = exceptionInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java's left-to-right argument evaluation means the providers are called in the order
    // logging, exception, then auth. The order in which the interceptors are attached to the
    // client is set inside the module method, not here.
    return provideOkHttpClient(module, loggingInterceptorProvider.get(), exceptionInterceptorProvider.get(), authInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ExceptionInterceptor> exceptionInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider, exceptionInterceptorProvider, authInterceptorProvider);
  }

  /**
   * Static so a caller with three ready interceptors can build the client without providers. The
   * argument order must match the module method's parameters.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, ExceptionInterceptor exceptionInterceptor,
      AuthInterceptor authInterceptor) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(loggingInterceptor, exceptionInterceptor, authInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
