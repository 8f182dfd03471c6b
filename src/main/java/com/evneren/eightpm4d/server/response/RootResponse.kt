/*
 * Base envelope with a nullable status code, message and field errors, each a mutable var;
 * JsonData extends it with a data payload.
 */
package com.evneren.eightpm4d.server.response

import unnamed.JsonField

/** The envelope every answer shares; an error answer may carry the fields that failed. */
open class RootResponse {
    @JsonField("status") var status: Int? = null
    @JsonField("message") var message: String? = null
    @JsonField("error") var error: FieldErrors? = null
}

/**
 * Field errors carry only the mobile message, which is read through getMobile.
 */
class FieldErrors {
    @JsonField("mobile") private var mobile: String? = null

    fun getMobile() = mobile
}
