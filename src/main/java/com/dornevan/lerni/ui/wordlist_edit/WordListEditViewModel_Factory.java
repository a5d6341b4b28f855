/*
 * Builds WordListEditViewModel objects, the widest of these factories, needing download, settings,
 * word list and audio managers. Each dependency sits in its own provider field set once by the
 * constructor. The get method reads them in declaration order and passes them to newInstance,
 * which in turn calls the constructor with that same order.
 */
package com.dornevan.lerni.ui.wordlist_edit;

import com.dornevan.lerni.data.manager.audio.AudioManager;
import com.dornevan.lerni.data.manager.download.DownloadManager;
import com.dornevan.lerni.data.manager.settings.SettingsManager;
import com.dornevan.lerni.data.manager.wordlist.WordListManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordListEditViewModel_Factory implements Factory<WordListEditViewModel> {
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<WordListManager> wordListManagerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  /**
   * The argument order here is download, settings, word list, audio; create and newInstance follow
   * the same sequence, and a reorder must touch all three places together.
   */
  public WordListEditViewModel_Factory(Provider<DownloadManager> downloadManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<WordListManager> wordListManagerProvider,
      Provider<AudioManager> audioManagerProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.wordListManagerProvider = wordListManagerProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public WordListEditViewModel get() {
    // Providers are read left to right, so any side effects they have, such as first-time creation
    // of a scoped manager, happen in that order.
    return newInstance(downloadManagerProvider.get(), settingsManagerProvider.get(), wordListManagerProvider.get(), audioManagerProvider.get());
  }

  public static WordListEditViewModel_Factory create(
      Provider<DownloadManager> downloadManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<WordListManager> wordListManagerProvider,
      Provider<AudioManager> audioManagerProvider) {
    return new WordListEditViewModel_Factory(downloadManagerProvider, settingsManagerProvider, wordListManagerProvider, audioManagerProvider);
  }

  /**
   * Plain constructor call used by get and available to callers that supply the four managers
   * themselves.
   */
  public static WordListEditViewModel newInstance(DownloadManager downloadManager,
      SettingsManager settingsManager, WordListManager wordListManager,
      AudioManager audioManager) {
    return new WordListEditViewModel(downloadManager, settingsManager, wordListManager, audioManager);
  }
}
