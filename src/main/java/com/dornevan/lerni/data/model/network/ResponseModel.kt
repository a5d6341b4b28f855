/*
 * Generic envelope holding a status, a typed data payload and optional messages.
 */
package com.dornevan.lerni.data.model.network

data class ResponseModel<T>(
    val status: Int,
    val data: T,
    val messages: List<ResponseMessagesModel>?
){
    data class ResponseMessagesModel(
        val type: String,
        val message: String
    )
}
