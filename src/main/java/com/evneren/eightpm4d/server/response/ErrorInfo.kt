package com.evneren.eightpm4d.server.response

import unnamed.JsonField

// Placeholder until the base branch brings the real one.
class ErrorInfo(
    @JsonField("code") val code: Int?,
    @JsonField("message") val message: String?,
    @JsonField("error") private val error: FieldErrors?,
) {
    fun getError() = error

    class FieldErrors(@JsonField("mobile") private val mobile: String?) {
        fun getMobile() = mobile
    }
}
