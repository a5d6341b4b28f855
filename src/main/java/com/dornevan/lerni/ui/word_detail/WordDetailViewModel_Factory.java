/*
 * Builds WordDetailViewModel objects from two stored providers, one for AudioManager and one for
 * WordManager. The get method draws one value from each provider per call and passes both to
 * newInstance, which calls the constructor in the same order.
 */
package com.dornevan.lerni.ui.word_detail;

import com.dornevan.lerni.data.manager.audio.AudioManager;
import com.dornevan.lerni.data.manager.word.WordManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordDetailViewModel_Factory implements Factory<WordDetailViewModel> {
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<WordManager> wordManagerProvider;

  public WordDetailViewModel_Factory(Provider<AudioManager> audioManagerProvider,
      Provider<WordManager> wordManagerProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.wordManagerProvider = wordManagerProvider;
  }

  @Override
  public WordDetailViewModel get() {
    // Audio is read before word, which matches the parameter order of newInstance; the two types
    // differ, so swapping the arguments would fail to compile rather than mix them up.
    return newInstance(audioManagerProvider.get(), wordManagerProvider.get());
  }

  public static WordDetailViewModel_Factory create(Provider<AudioManager> audioManagerProvider,
      Provider<WordManager> wordManagerProvider) {
    return new WordDetailViewModel_Factory(audioManagerProvider, wordManagerProvider);
  }

  public static WordDetailViewModel newInstance(AudioManager audioManager,
      WordManager wordManager) {
    return new WordDetailViewModel(audioManager, wordManager);
  }
}
