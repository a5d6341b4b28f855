/*
 * Makes WordEditViewModel objects by combining a WordManager and a DownloadManager drawn from
 * providers fixed at construction. The create method and the public constructor do the same thing,
 * and get simply hands the current provider values to newInstance.
 */
package com.dornevan.lerni.ui.word_edit;

import com.dornevan.lerni.data.manager.download.DownloadManager;
import com.dornevan.lerni.data.manager.word.WordManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordEditViewModel_Factory implements Factory<WordEditViewModel> {
  private final Provider<WordManager> wordManagerProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  public WordEditViewModel_Factory(Provider<WordManager> wordManagerProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    this.wordManagerProvider = wordManagerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public WordEditViewModel get() {
    // Each call yields a distinct view model; the managers it receives may still be shared
    // instances if their providers are scoped that way.
    return newInstance(wordManagerProvider.get(), downloadManagerProvider.get());
  }

  public static WordEditViewModel_Factory create(Provider<WordManager> wordManagerProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    return new WordEditViewModel_Factory(wordManagerProvider, downloadManagerProvider);
  }

  public static WordEditViewModel newInstance(WordManager wordManager,
      DownloadManager downloadManager) {
    return new WordEditViewModel(wordManager, downloadManager);
  }
}
