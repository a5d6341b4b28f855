/*
 * Contract for fetching a remote file by URL into a local File with the given name.
 */
package com.dornevan.lerni.data.manager.download

import io.reactivex.rxjava3.core.Single
import java.io.File

interface DownloadManager {
    fun download(url: String, fileName: String): Single<File>
}
