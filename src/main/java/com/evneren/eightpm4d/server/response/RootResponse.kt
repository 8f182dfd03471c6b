package com.evneren.eightpm4d.server.response

import unnamed.JsonField

// Placeholder until the base branch brings the real one.
open class RootResponse {
    @JsonField("status") var status: Int? = null
    @JsonField("message") var message: String? = null
}
