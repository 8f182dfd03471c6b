/*
 * Currency choice with a flag and a mobile code; @JvmField on currency is what allows getCurrency.
 */
package com.evneren.eightpm4d.server.response

import unnamed.JsonField

data class Currency(
    @JsonField("currency") @JvmField val currency: String?,
    @JsonField("flag") val flag: String?,
    @JsonField("mobile_code") val mobileCode: String?,
) {
    fun getCurrency() = currency
}
