/*
 * Translates failures from further down the chain: an IOException becomes NoInternetConnection,
 * and any other exception is printed and rethrown as UnknownException with its message or a fixed
 * fallback.
 */
package com.dornevan.lerni.data.interceptor

import com.dornevan.lerni.data.exception.LerniException

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class ExceptionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
           return chain.proceed(chain.request())
        } catch (e: IOException) {
            throw LerniException.NoInternetConnection
        } catch (e: Exception) {
            e.printStackTrace()
            throw LerniException.UnknownException(e.message ?: "Unknown error")
        }
    }
}
