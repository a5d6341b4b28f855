/*
 * Hands each download to DownloadRepository.downloadImageToFile, passing url and fileName through
 * unchanged. The resulting Single then gets subscribeOnIo followed by observeOnMainThread, so
 * callers receive the File on whatever schedulers those extensions choose.
 */
package com.dornevan.lerni.data.manager.download

import com.dornevan.lerni.data.repository.download.DownloadRepository
import com.dornevan.lerni.utils.extensions.observeOnMainThread
import com.dornevan.lerni.utils.extensions.subscribeOnIo
import io.reactivex.rxjava3.core.Single
import java.io.File
import javax.inject.Inject

class DownloadManagerImpl @Inject constructor(
    private val downloadRepository: DownloadRepository
) : DownloadManager {

    override fun download(url: String, fileName: String): Single<File> {
        return downloadRepository.downloadImageToFile(
            url = url,
            fileName = fileName
        ).subscribeOnIo()
            .observeOnMainThread()
    }
}
