/*
 * Supplies an AuthApi by passing a Retrofit instance, resolved on each get call, to the ApiModule.
 * Nothing is cached here, so every get call calls the module method again. A null result becomes a
 * NullPointerException.
 */
package com.dornevan.lerni.di.modules.network;

import com.dornevan.lerni.data.api.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAuthApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return provideAuthApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideAuthApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAuthApiFactory(module, retrofitProvider);
  }

  /**
   * Static so a caller holding a module and a Retrofit can build the API without a factory
   * instance, with the same null check as get.
   */
  public static AuthApi provideAuthApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideAuthApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
