/*
 * Supplies DownloadRepositoryImpl to Dagger. The three stored providers are queried on each get()
 * call in the order HTTP client, context, Moshi. The values go to newInstance, which constructs
 * the repository. create wraps the constructor, and newInstance builds a repository directly from
 * values the caller already has.
 */
package com.dornevan.lerni.data.repository.download;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DownloadRepositoryImpl_Factory implements Factory<DownloadRepositoryImpl> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public DownloadRepositoryImpl_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DownloadRepositoryImpl get() {
    // No instance is kept between calls, so each get() returns a fresh repository built from
    // whatever the providers return at that moment.
    return newInstance(okHttpClientProvider.get(), contextProvider.get(), moshiProvider.get());
  }

  public static DownloadRepositoryImpl_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    return new DownloadRepositoryImpl_Factory(okHttpClientProvider, contextProvider, moshiProvider);
  }

  public static DownloadRepositoryImpl newInstance(OkHttpClient okHttpClient, Context context,
      Moshi moshi) {
    return new DownloadRepositoryImpl(okHttpClient, context, moshi);
  }
}
