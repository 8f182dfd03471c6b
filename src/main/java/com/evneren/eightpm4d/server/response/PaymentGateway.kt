/*
 * Payment gateway option with a code, a name, Num amount limits and an extra info text.
 */
package com.evneren.eightpm4d.server.response

import com.evneren.eightpm4d.common.model.Num
import unnamed.JsonField

data class PaymentGateway(
    @JsonField("gateway_code") val gatewayCode: String?,
    @JsonField("name") val name: String?,
    @JsonField("min_amount") val minAmount: Num?,
    @JsonField("max_amount") val maxAmount: Num?,
    @JsonField("extra_info") val extraInfo: String?,
)
