/*
 * Builds WordManagerImpl objects for Dagger from one word-repository provider; create wraps the
 * provider, and each get() resolves it and passes it to newInstance.
 */
package com.dornevan.lerni.data.manager.word;

import com.dornevan.lerni.data.repository.word.WordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * WordManager - Depends on ${@link WordRepository}
 */
public final class WordManagerImpl_Factory implements Factory<WordManagerImpl> {
  private final Provider<WordRepository> wordRepositoryProvider;

  public WordManagerImpl_Factory(Provider<WordRepository> wordRepositoryProvider) {
    this.wordRepositoryProvider = wordRepositoryProvider;
  }

  @Override
  public WordManagerImpl get() {
    return newInstance(wordRepositoryProvider.get());
  }

  public static WordManagerImpl_Factory create(Provider<WordRepository> wordRepositoryProvider) {
    return new WordManagerImpl_Factory(wordRepositoryProvider);
  }

  /**
   * Takes the repository directly, with no provider, and returns a new manager on every call.
   */
  public static WordManagerImpl newInstance(WordRepository wordRepository) {
    return new WordManagerImpl(wordRepository);
  }
}
