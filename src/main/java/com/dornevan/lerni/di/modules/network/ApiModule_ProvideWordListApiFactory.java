/*
 * Supplies a WordListApi by passing a Retrofit instance, fetched from its provider on each get
 * call, to the ApiModule. Nothing is stored between calls, so every get call calls the module
 * method again. A null result throws a NullPointerException.
 */
package com.dornevan.lerni.di.modules.network;

import com.dornevan.lerni.data.api.WordListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideWordListApiFactory implements Factory<WordListApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideWordListApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WordListApi get() {
    return provideWordListApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideWordListApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideWordListApiFactory(module, retrofitProvider);
  }

  /**
   * Static so a caller holding a module and a Retrofit can build the API without a factory
   * instance, and it keeps the same null check.
   */
  public static WordListApi provideWordListApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideWordListApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
