package com.evneren.eightpm4d.server.response

import unnamed.JsonField

data class ReferralCover(@JsonField("referrer_link") private val referrerLink: String?) {
    fun getReferrerLink() = referrerLink
}
