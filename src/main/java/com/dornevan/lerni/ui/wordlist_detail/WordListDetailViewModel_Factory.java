/*
 * Assembles WordListDetailViewModel objects from three providers kept as final fields: word list,
 * settings and audio managers. The get method reads the three providers in that fixed order and
 * forwards the values to newInstance, whose parameter order matches the constructor of the view
 * model.
 */
package com.dornevan.lerni.ui.wordlist_detail;

import com.dornevan.lerni.data.manager.audio.AudioManager;
import com.dornevan.lerni.data.manager.settings.SettingsManager;
import com.dornevan.lerni.data.manager.wordlist.WordListManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordListDetailViewModel_Factory implements Factory<WordListDetailViewModel> {
  private final Provider<WordListManager> wordListManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  /**
   * The parameters must arrive in the order word list, settings, audio; create passes them through
   * unchanged, so both routes keep the same order.
   */
  public WordListDetailViewModel_Factory(Provider<WordListManager> wordListManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AudioManager> audioManagerProvider) {
    this.wordListManagerProvider = wordListManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public WordListDetailViewModel get() {
    // All three providers are consulted on every call, so a failure in any one of them propagates
    // out of get and no view model is produced.
    return newInstance(wordListManagerProvider.get(), settingsManagerProvider.get(), audioManagerProvider.get());
  }

  public static WordListDetailViewModel_Factory create(
      Provider<WordListManager> wordListManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AudioManager> audioManagerProvider) {
    return new WordListDetailViewModel_Factory(wordListManagerProvider, settingsManagerProvider, audioManagerProvider);
  }

  /**
   * Lets a caller construct the view model directly with managers it already holds, bypassing
   * providers altogether.
   */
  public static WordListDetailViewModel newInstance(WordListManager wordListManager,
      SettingsManager settingsManager, AudioManager audioManager) {
    return new WordListDetailViewModel(wordListManager, settingsManager, audioManager);
  }
}
