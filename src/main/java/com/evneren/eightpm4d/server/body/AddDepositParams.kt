/*
 * Request body for a deposit. The type is fixed at construction, while bank, amount, reference
 * code, signature and gateway code start null and are filled through the setters. Only bank,
 * amount and gateway code can be read back; reference code and signature can be set from outside
 * but not read.
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

/** [type] is 0 for every deposit the app sends. */
class AddDepositParams(@JsonField("type") private val type: Int) {
    @JsonField("bank_id") private var bankId: String? = null
    @JsonField("amount") private var amount: String? = null
    @JsonField("reference_code") private var referenceCode: String? = null
    @JsonField("signature") private var signature: String? = null
    @JsonField("gateway_code") private var gatewayCode: String? = null

    fun setBankId(value: String?) { bankId = value }
    fun setAmount(value: String?) { amount = value }
    fun setReferenceCode(value: String?) { referenceCode = value }
    fun setSignature(value: String?) { signature = value }
    fun setGatewayCode(value: String?) { gatewayCode = value }
    fun getBankId() = bankId
    fun getAmount() = amount
    fun getGatewayCode() = gatewayCode
}
