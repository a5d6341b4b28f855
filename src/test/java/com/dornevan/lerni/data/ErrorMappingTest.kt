/*
 * Checks how mapToApiException turns failures into LerniException values, using real Retrofit
 * HttpExceptions built from a status code and a JSON body. For 400 and 409 answers the message
 * text is read as a key. A 503 wins over any key, an empty body leaves the error outside
 * LerniException, and a non-HTTP error comes back as the same object.
 */
package com.dornevan.lerni.data

import org.robolectric.RuntimeEnvironment
import com.dornevan.lerni.data.exception.LerniException
import com.dornevan.lerni.data.repository.base.BaseNetworkRepository
import com.dornevan.lerni.di.modules.network.NetworkModule
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

/** Server errors mapped by BaseNetworkRepository.mapToApiException, with the app's Moshi. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorMappingTest {

    /**
     * Built directly with the app's Moshi and a plain Application, so no Dagger graph is needed.
     */
    private val repository = BaseNetworkRepository(NetworkModule().provideMoshi(), RuntimeEnvironment.getApplication())

    private fun httpError(code: Int, body: String) = HttpException(
        Response.error<Any>(code, ResponseBody.create(MediaType.parse("application/json"), body))
    )

    /**
     * The error shape the mapping parses, with the key as its only message.
     */
    private fun errorBody(key: String) =
        """{"status":400,"error":1,"messages":[{"type":"error","message":"$key"}]}"""

    private fun map(error: Throwable) = with(repository) { error.mapToApiException() }

    @Test
    fun eachServerErrorKeyBecomesItsException() {
        // Each entry is compared by identity, so the mapping must return these singleton objects
        // rather than new instances; the key doubles as the assertion's failure message.
        mapOf(
            "errorMsg_forbidden" to LerniException.ForbiddenException,
            "errorMsg_nickTaken" to LerniException.NickAlreadyTakenException,
            "errorMsg_accountExists" to LerniException.AccountExistsException,
            "errorMsg_validation" to LerniException.ValidationException,
            "errorMsg_wrongPassword" to LerniException.IncorrectPasswordException,
            "errorMsg_serverError" to LerniException.ServerException,
            "errorMsg_method" to LerniException.MethodNotAllowedException,
            "errorMsg_notFound" to LerniException.NotFoundException,
            "errorMsg_credentials" to LerniException.IncorrectCredentialsException
        ).forEach { (key, exception) -> assertSame(key, exception, map(httpError(400, errorBody(key)))) }

        // A key the mapping does not know, here on status 409, still yields UnknownException
        // carrying the raw key as its message.
        val unknown = map(httpError(409, errorBody("errorMsg_somethingNew")))
        assertEquals("errorMsg_somethingNew", (unknown as LerniException.UnknownException).message)
    }

    @Test
    fun serverFailuresEmptyBodiesAndOtherErrorsKeepTheirMeaning() {
        // A 503 gives ServerNotWorkingException even when the body names a known key.
        assertSame(LerniException.ServerNotWorkingException, map(httpError(503, errorBody("errorMsg_notFound"))))

        // An empty 404 body has no key to read, so the result must not be any LerniException.
        val noBody = httpError(404, "")
        assertTrue(map(noBody) !is LerniException)

        val io = java.io.IOException("offline")
        assertSame(io, map(io))
    }
}
