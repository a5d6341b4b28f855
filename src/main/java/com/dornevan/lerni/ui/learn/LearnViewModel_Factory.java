/*
 * Builds LearnViewModel objects for Dagger from three providers: WordManager, SettingsManager and
 * AudioManager. create() stores them, and get() resolves each one and hands the results to
 * newInstance(). newInstance() passes them to the LearnViewModel constructor in the same word,
 * settings, audio order.
 */
package com.dornevan.lerni.ui.learn;

import com.dornevan.lerni.data.manager.audio.AudioManager;
import com.dornevan.lerni.data.manager.settings.SettingsManager;
import com.dornevan.lerni.data.manager.word.WordManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearnViewModel_Factory implements Factory<LearnViewModel> {
  private final Provider<WordManager> wordManagerProvider;
  private final Provider<SettingsManager> settingsManagerProvider;
  private final Provider<AudioManager> audioManagerProvider;

  public LearnViewModel_Factory(Provider<WordManager> wordManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<AudioManager> audioManagerProvider) {
    this.wordManagerProvider = wordManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public LearnViewModel get() {
    // All three dependencies are resolved on each call, so every view model gets whatever
    // instances the providers return at that moment.
    return newInstance(wordManagerProvider.get(), settingsManagerProvider.get(), audioManagerProvider.get());
  }

  public static LearnViewModel_Factory create(Provider<WordManager> wordManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<AudioManager> audioManagerProvider) {
    return new LearnViewModel_Factory(wordManagerProvider, settingsManagerProvider, audioManagerProvider);
  }

  /**
   * Direct entry point for building the view model with managers already in hand, bypassing the
   * providers.
   */
  public static LearnViewModel newInstance(WordManager wordManager, SettingsManager settingsManager,
      AudioManager audioManager) {
    return new LearnViewModel(wordManager, settingsManager, audioManager);
  }
}
