/*
 * Attaches the session's bearer token to outgoing requests and, on a 403 answer, refreshes the
 * token once and retries. intercept skips the public auth endpoints and otherwise calls
 * addHeaderToRequest. On 403 it closes the first response, calls refreshToken, then resends the
 * original request, which reads the new token from SessionTokenUtil. refreshToken posts the
 * remember token, parses the reply with Moshi, and stores the new tokens in SessionTokenUtil and,
 * blocking, in shared preferences.
 */
package com.dornevan.lerni.data.interceptor

import com.dornevan.lerni.data.exception.LerniException
import com.dornevan.lerni.data.model.network.AuthTokenModel
import com.dornevan.lerni.data.model.network.RefreshTokenModel
import com.dornevan.lerni.data.model.network.ResponseModel
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepository
import com.dornevan.lerni.utils.Consts
import com.dornevan.lerni.utils.SessionTokenUtil
import com.dornevan.lerni.utils.extensions.observeOnIo
import com.dornevan.lerni.utils.extensions.subscribeOnIo
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

class AuthInterceptor(
    private val sharedPrefRepository: SharedPrefRepository,
    private val moshi: Moshi
) : Interceptor {

    companion object {
        const val AUTH_HEADER_KEY = "Authorization"
        const val AUTH_HEADER_VALUE = "Bearer %s"
        val FORM_JSON_MEDIA_TYPE = MediaType.parse("application/json")
        /**
         * Built reflectively because Moshi cannot recover the generic argument of ResponseModel
         * from a plain class literal.
         */
        val responseModelWithAuth: Type =
            Types.newParameterizedType(ResponseModel::class.java, AuthTokenModel::class.java)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Endpoints used before a session exists are sent without a token
        with(chain.request().url().encodedPath()){
            // Matching is by substring of the encoded path, so any path containing one of these
            // fragments is also sent without the header.
            if (contains("auth/login") || contains("account/register") || contains("auth/forgot-password") || contains("auth/facebook")) {
                return chain.proceed(chain.request())
            }
        }
        var response = chain.proceed(addHeaderToRequest(request))
        if (response.code() == 403) {
            println("<-- ${response.code()} ${response.body()!!.string()}")
            // Closed before proceeding again so the first response's connection is released.
            response.close()
            refreshToken(chain)
            // The header is rebuilt from the refreshed token; a second 403 is returned as is, with
            // no further retry.
            response = chain.proceed(addHeaderToRequest(request))
        }

        return response
    }

    /**
     * Needs a non-null session token. addHeader appends, so an existing Authorization header stays
     * alongside the new one.
     */
    private fun addHeaderToRequest(original: Request): Request =
        original.newBuilder()
            .addHeader(
                AUTH_HEADER_KEY,
                String.format(AUTH_HEADER_VALUE, SessionTokenUtil.sessionToken!!.authToken)
            )
            .method(original.method(), original.body())
            .build()

    private fun refreshToken(chain: Interceptor.Chain) {
        val request = Request.Builder()
            .url(Consts.API_URL + Consts.API_REFRESH_URL)
            .addHeader(
                AUTH_HEADER_KEY,
                String.format(AUTH_HEADER_VALUE, SessionTokenUtil.sessionToken!!.authToken)
            )
            .post(RequestBody.create(
                FORM_JSON_MEDIA_TYPE, convertToRefreshTokenBody(
                    RefreshTokenModel(
                        rememberToken = SessionTokenUtil.sessionToken!!.rememberToken
                    )
                )
            ))
            .build()

        // The body is copied into a buffer only to log its byte count.
        val buffer = Buffer()
        val body = request.body()!!
        body.writeTo(buffer)
        println("--> POST (${buffer.size}-byte body)")
        println("Content-Type: ${body.contentType()}")
        println("Headers: \n Authorization : <redacted>")

        val response = chain.proceed(request)
        val responseBody = response.body()!!.string()
        println("<-- ${response.code()}")

        // Only a 2xx reply updates the session; anything else aborts the current request with
        // CantRefreshToken.
        if (response.isSuccessful) {
            val authTokenModel = convertJsonToAuthTokenModel(responseBody)
            val refTokenDto = authTokenModel.data
            SessionTokenUtil.sessionToken = refTokenDto
            // blockingSubscribe makes refreshToken return only after the tokens are saved.
            sharedPrefRepository.setApplicationAuthKeys(refTokenDto)
                .subscribeOnIo()
                .observeOnIo()
                .blockingSubscribe()
        } else {
            throw LerniException.CantRefreshToken
        }
    }

    private fun convertToRefreshTokenBody(refreshTokenModel: RefreshTokenModel): String {
        return moshi.adapter(RefreshTokenModel::class.java).toJson(refreshTokenModel)
    }

    private fun convertJsonToAuthTokenModel(data: String): ResponseModel<AuthTokenModel> {
        return moshi.adapter<ResponseModel<AuthTokenModel>>(responseModelWithAuth).fromJson(data)!!
    }
}
