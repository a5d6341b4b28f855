/*
 * Builds DownloadManagerImpl objects for Dagger from a single download-repository provider, which
 * is resolved inside each get() and passed to newInstance.
 */
package com.dornevan.lerni.data.manager.download;

import com.dornevan.lerni.data.repository.download.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * DownloadManager - Depends on ${@link DownloadRepository}
 */
public final class DownloadManagerImpl_Factory implements Factory<DownloadManagerImpl> {
  private final Provider<DownloadRepository> downloadRepositoryProvider;

  public DownloadManagerImpl_Factory(Provider<DownloadRepository> downloadRepositoryProvider) {
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  @Override
  public DownloadManagerImpl get() {
    // The provider is queried on each call rather than at construction, so the repository is not
    // obtained until a manager is requested, and every call yields a new manager.
    return newInstance(downloadRepositoryProvider.get());
  }

  public static DownloadManagerImpl_Factory create(
      Provider<DownloadRepository> downloadRepositoryProvider) {
    return new DownloadManagerImpl_Factory(downloadRepositoryProvider);
  }

  public static DownloadManagerImpl newInstance(DownloadRepository downloadRepository) {
    return new DownloadManagerImpl(downloadRepository);
  }
}
