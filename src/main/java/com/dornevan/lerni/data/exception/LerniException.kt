/*
 * Defines the closed set of app errors. Each carries a log message and an optional Android string
 * resource id for user-facing text, where null means no localized text exists. Most cases are
 * singleton objects, so callers can match them in a when. Only UnknownException is a class,
 * holding the message of the failure it wraps.
 */
package com.dornevan.lerni.data.exception

import com.dornevan.lerni.R

sealed class LerniException(override val message: String, val resourceId: Int?) :
    Exception(message) {
    object NoInternetConnection :
        LerniException("No internet connection", R.string.alert_noInternetConnection)

    /**
     * Has no resource id, so it has no user-facing text; AuthInterceptor throws it when the
     * refresh call fails.
     */
    object CantRefreshToken : LerniException("Can't refresh token", null)
    class UnknownException(message: String) : LerniException(message, null)

    object ServerNotWorkingException : LerniException("Server returned status 500", null)

    object AccountExistsException :
        LerniException("Account already exists/Email taken", R.string.errorMsg_accountExists)

    object IncorrectCredentialsException :
        LerniException("Incorrect credentials", R.string.errorMsg_credentials)

    object NickAlreadyTakenException :
        LerniException("This nick is taken", R.string.errorMsg_nickTaken)

    object NotFoundException :
        LerniException("Not found", R.string.errorMsg_notFound)

    object ForbiddenException :
        LerniException("Forbidden", R.string.errorMsg_forbidden)

    object ValidationException :
        LerniException("Validation Failed", R.string.errorMsg_validation)

    object MethodNotAllowedException :
        LerniException("Method Not Allowed", R.string.errorMsg_method)

    object ServerException :
        LerniException("Server Error", R.string.errorMsg_serverError)

    object IncorrectPasswordException :
        LerniException("Incorrect password", R.string.errorMsg_wrongPassword)
}
