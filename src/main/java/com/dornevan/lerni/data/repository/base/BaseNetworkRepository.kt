/*
 * Maps failed network calls to app exceptions for the repositories that extend this class, parsing
 * 4xx error bodies with Moshi, and wraps image files as multipart upload parts.
 */
package com.dornevan.lerni.data.repository.base

import android.content.Context

import com.dornevan.lerni.data.exception.LerniException
import com.dornevan.lerni.data.model.network.LerniExceptionModel
import com.squareup.moshi.Moshi

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.HttpException

open class BaseNetworkRepository(private val moshi: Moshi, private val context: Context) {

    /**
     * A 503 gives ServerNotWorkingException. A 404 with a body that parses gives the model's
     * exception, and an unparsable body gives the parse error itself. Other throwables and codes
     * below 400 come back unchanged.
     */
    fun Throwable.mapToApiException(): Throwable =
        if (this is HttpException) {
            if (code() >= 500) LerniException.ServerNotWorkingException
            else if (code() >= 400) {
                response()?.errorBody()?.string()?.let {
                    try {
                        convertToErrorResponse(it).mapToException()
                    } catch (ex: Exception) {
                        ex
                    }
                } ?: this
            } else this
        } else this
    /**
     * The JVM name is changed because the extension above compiles to this same signature.
     */
    @JvmName("mapThrowableToApiException") fun mapToApiException(throwable: Throwable): Throwable = throwable.mapToApiException()

    /**
     * A JSON null body throws here, so the caller returns that exception.
     */
    private fun convertToErrorResponse(data: String) =
        moshi.adapter(LerniExceptionModel::class.java).fromJson(data)
            ?: throw NullPointerException()

    protected fun convertImageToMultipart(image: File) =
        MultipartBody.Part.createFormData(
            "image", image.name, RequestBody.create(
                MediaType.parse("image/*"), image
            )
        )
}
