/*
 * Builds the AuthInterceptor binding by giving the NetworkModule a SharedPrefRepository and a
 * Moshi instance, both taken from their providers only when get runs. The factory keeps no
 * interceptor of its own, so each get call resolves both providers again and calls the module
 * method again. If the module returns null, the result is turned into a NullPointerException
 * carrying the message below.
 */
package com.dornevan.lerni.di.modules.network;

import com.dornevan.lerni.data.interceptor.AuthInterceptor;
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final NetworkModule module;

  /**
   * Both dependency providers stay unresolved until get, so constructing this factory does not
   * create the repository or Moshi.
   */
  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideAuthInterceptorFactory(NetworkModule module,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Java evaluates arguments left to right, so the repository provider is called before the
    // Moshi provider.
    return provideAuthInterceptor(module, sharedPrefRepositoryProvider.get(), moshiProvider.get());
  }

  public static NetworkModule_ProvideAuthInterceptorFactory create(NetworkModule module,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider, Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideAuthInterceptorFactory(module, sharedPrefRepositoryProvider, moshiProvider);
  }

  /**
   * Static so a caller can build the interceptor from ready objects without going through the
   * providers.
   */
  public static AuthInterceptor provideAuthInterceptor(NetworkModule instance,
      SharedPrefRepository sharedPrefRepository, Moshi moshi) {
    return Preconditions.checkNotNull(instance.provideAuthInterceptor(sharedPrefRepository, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
