/*
 * Declares downloading an image from a URL into a local file.
 */
package com.dornevan.lerni.data.repository.download

import io.reactivex.rxjava3.core.Single

import java.io.File

interface DownloadRepository {

    fun downloadImageToFile(url: String, fileName: String): Single<File>
}
