/*
 * Supplies an AccountApi by giving the ApiModule a Retrofit instance fetched from its provider
 * when get runs. This factory caches nothing, so each get call resolves Retrofit again and calls
 * the module method again. A null result from the module is rejected with a NullPointerException.
 */
package com.dornevan.lerni.di.modules.network;

import com.dornevan.lerni.data.api.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final ApiModule module;

  /**
   * Held unresolved, so no Retrofit is built when the factory is constructed, only when get is
   * called.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAccountApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    return provideAccountApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideAccountApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAccountApiFactory(module, retrofitProvider);
  }

  public static AccountApi provideAccountApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideAccountApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
