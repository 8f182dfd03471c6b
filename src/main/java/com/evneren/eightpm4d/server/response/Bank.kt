/*
 * Deposit bank entry with holder, account number, QR code and minimum and maximum amounts; the
 * limits are Num values and, like every field here, may be null.
 */
package com.evneren.eightpm4d.server.response

import com.evneren.eightpm4d.common.model.Num
import unnamed.JsonField

data class Bank(
    @JsonField("id") val id: String?,
    @JsonField("name") val name: String?,
    @JsonField("bank_holder_name") val bankHolderName: String?,
    @JsonField("bank_acc_no") val bankAccNo: String?,
    @JsonField("qr_code") val qrCode: String?,
    @JsonField("min_amount") val minAmount: Num?,
    @JsonField("max_amount") val maxAmount: Num?,
)
