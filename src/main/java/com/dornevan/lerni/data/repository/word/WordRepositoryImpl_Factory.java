/*
 * Provides WordRepositoryImpl to Dagger. The constructor keeps three providers. Every get() call
 * pulls a word API, a Moshi instance and a context, in that order, and hands them to newInstance,
 * which builds a new repository. create wraps the constructor, and newInstance serves callers that
 * already have the three values.
 */
package com.dornevan.lerni.data.repository.word;

import android.content.Context;

import com.dornevan.lerni.data.api.WordApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordRepositoryImpl_Factory implements Factory<WordRepositoryImpl> {
  private final Provider<WordApi> wordApiProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Context> contextProvider;

  public WordRepositoryImpl_Factory(Provider<WordApi> wordApiProvider,
      Provider<Moshi> moshiProvider, Provider<Context> contextProvider) {
    this.wordApiProvider = wordApiProvider;
    this.moshiProvider = moshiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WordRepositoryImpl get() {
    // A new repository comes back on each call, and no instance is held here.
    return newInstance(wordApiProvider.get(), moshiProvider.get(), contextProvider.get());
  }

  public static WordRepositoryImpl_Factory create(Provider<WordApi> wordApiProvider,
      Provider<Moshi> moshiProvider, Provider<Context> contextProvider) {
    return new WordRepositoryImpl_Factory(wordApiProvider, moshiProvider, contextProvider);
  }

  public static WordRepositoryImpl newInstance(WordApi wordApi, Moshi moshi, Context context) {
    return new WordRepositoryImpl(wordApi, moshi, context);
  }
}
