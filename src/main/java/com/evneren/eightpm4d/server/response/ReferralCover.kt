/*
 * Holds the referrer link; @JvmField is what allows the explicit getter.
 */
package com.evneren.eightpm4d.server.response

import unnamed.JsonField

data class ReferralCover(@JsonField("referrer_link") @JvmField val referrerLink: String?) {
    fun getReferrerLink() = referrerLink
}
