/*
 * Holds an error body with a status, an error code and a list of messages, and turns it into a
 * LerniException. Only the text of the first message decides which exception is returned; status
 * and error play no part.
 */
package com.dornevan.lerni.data.model.network

import com.dornevan.lerni.data.exception.LerniException

data class LerniExceptionModel(
    val status: Int,
    val error: Int,
    val messages: List<LerniExceptionMessagesModel>
){
    /**
     * Throws NoSuchElementException when messages is empty, because first() needs at least one
     * entry.
     */
    fun mapToException(): LerniException{
        // Each known key maps to a fixed exception object; any other text, such as
        // "errorMsg_other", becomes UnknownException carrying that text.
        return when(messages.first().message) {
            "errorMsg_forbidden" -> LerniException.ForbiddenException
            "errorMsg_nickTaken" -> LerniException.NickAlreadyTakenException
            "errorMsg_accountExists" -> LerniException.AccountExistsException
            "errorMsg_validation" -> LerniException.ValidationException
            "errorMsg_wrongPassword" -> LerniException.IncorrectPasswordException
            "errorMsg_serverError" -> LerniException.ServerException
            "errorMsg_method" -> LerniException.MethodNotAllowedException
            "errorMsg_notFound" -> LerniException.NotFoundException
            "errorMsg_credentials" -> LerniException.IncorrectCredentialsException
            else -> LerniException.UnknownException(messages.first().message)
        }
    }
}
