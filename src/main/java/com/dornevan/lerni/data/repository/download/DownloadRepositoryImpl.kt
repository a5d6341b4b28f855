package com.dornevan.lerni.data.repository.download

import android.content.Context

import com.dornevan.lerni.data.repository.base.BaseNetworkRepository
import com.squareup.moshi.Moshi

import io.reactivex.rxjava3.core.Single

import java.io.File
import java.io.FileOutputStream

import javax.inject.Inject

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

import retrofit2.HttpException

class DownloadRepositoryImpl @Inject constructor(private val okHttpClient: OkHttpClient, private val context: Context, moshi: Moshi) :
    BaseNetworkRepository(moshi, context), DownloadRepository {

    override fun downloadImageToFile(url: String, fileName: String): Single<File> =
        Single.fromCallable {
            // execute() blocks on whichever scheduler subscribes; nothing here switches threads.
            val response = okHttpClient.newCall(Request.Builder().url(url).build()).execute()
            val body = response.body()
            val code = response.code()
            // A non-2xx code or missing body becomes an HttpException so mapToApiException can
            // classify it by code.
            if (code in 200..299 && body != null)
                // Always saved as fileName plus ".png" in cacheDir, whatever the content;
                // FileOutputStream overwrites an existing file of that name. Closing the stream
                // closes the response, which frees its connection.
                File(context.cacheDir, "$fileName.png").apply {
                    body.byteStream().use { stream -> FileOutputStream(this).use { stream.copyTo(it, BUFFER_LENGTH_BYTES) } }
                }
            // The error body is read into memory, which closes the response as well.
            else throw HttpException(retrofit2.Response.error<ResponseBody>(code, ResponseBody.create(body!!.contentType(), body.bytes())))

        }.onErrorResumeNext { Single.error(it.mapToApiException()) }

    companion object {
        private const val BUFFER_LENGTH_BYTES = 2048
    }
}
