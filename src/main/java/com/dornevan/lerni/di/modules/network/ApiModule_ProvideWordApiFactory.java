/*
 * Supplies a WordApi by handing the ApiModule a Retrofit instance taken from its provider at get
 * time. No instance is kept, so repeated get calls each call the module method again. A null
 * return is rejected with a NullPointerException.
 */
package com.dornevan.lerni.di.modules.network;

import com.dornevan.lerni.data.api.WordApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideWordApiFactory implements Factory<WordApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideWordApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WordApi get() {
    return provideWordApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideWordApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideWordApiFactory(module, retrofitProvider);
  }

  /**
   * Static so a caller with a module and a Retrofit can build the API without a factory, and it
   * applies the same null check as get.
   */
  public static WordApi provideWordApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideWordApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
