/*
 * Produces the Retrofit binding by taking a Moshi instance and an OkHttpClient from their
 * providers when get runs and handing them to the NetworkModule. The ApiModule factories in this
 * package accept a Provider<Retrofit> from which they build their API interfaces. No Retrofit is
 * cached here, so each get call calls the module method again. A null result throws a
 * NullPointerException.
 */
package com.dornevan.lerni.di.modules.network;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  /**
   * Held as a provider, so the client and its interceptors are built only when get is called.
   */
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module, Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Because Java evaluates arguments left to right, Moshi is resolved before the client.
    return provideRetrofit(module, moshiProvider.get(), clientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, moshiProvider, clientProvider);
  }

  /**
   * Static so a caller holding a Moshi instance and a client can build Retrofit without a factory
   * instance, with the same null check.
   */
  public static Retrofit provideRetrofit(NetworkModule instance, Moshi moshi, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideRetrofit(moshi, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
