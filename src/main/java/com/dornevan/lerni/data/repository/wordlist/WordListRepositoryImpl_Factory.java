/*
 * Provides WordListRepositoryImpl to Dagger. It keeps providers for the word-list API, Moshi and a
 * context. On every get() call it fetches one value from each, in that order, and passes them to
 * newInstance, which calls the repository constructor. create is a static shortcut for the
 * constructor, and newInstance builds a repository from values the caller already has.
 */
package com.dornevan.lerni.data.repository.wordlist;

import android.content.Context;

import com.dornevan.lerni.data.api.WordListApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordListRepositoryImpl_Factory implements Factory<WordListRepositoryImpl> {
  private final Provider<WordListApi> wordListApiProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Context> contextProvider;

  public WordListRepositoryImpl_Factory(Provider<WordListApi> wordListApiProvider,
      Provider<Moshi> moshiProvider, Provider<Context> contextProvider) {
    this.wordListApiProvider = wordListApiProvider;
    this.moshiProvider = moshiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WordListRepositoryImpl get() {
    // Each call yields a separate repository, because newInstance always uses new.
    return newInstance(wordListApiProvider.get(), moshiProvider.get(), contextProvider.get());
  }

  public static WordListRepositoryImpl_Factory create(Provider<WordListApi> wordListApiProvider,
      Provider<Moshi> moshiProvider, Provider<Context> contextProvider) {
    return new WordListRepositoryImpl_Factory(wordListApiProvider, moshiProvider, contextProvider);
  }

  public static WordListRepositoryImpl newInstance(WordListApi wordListApi, Moshi moshi,
      Context context) {
    return new WordListRepositoryImpl(wordListApi, moshi, context);
  }
}
