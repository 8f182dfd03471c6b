/*
 * Error handed to callers, holding a type, a message, optional field errors, and a code that
 * defaults to 0.
 */
package com.evneren.eightpm4d.server.response

import unnamed.ErrorType

class ErrorInfo(
    val errorType: ErrorType,
    val message: String?,
    private val error: FieldErrors? = null,
    val code: Int = 0
) {
    fun getError() = error
}
