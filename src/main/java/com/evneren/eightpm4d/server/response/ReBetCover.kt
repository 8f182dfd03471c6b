/*
 * Parcelable re-bet payload that pairs an order id with its bet text.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonField

@Parcelize
data class ReBetCover(@JsonField("order_id") val orderId: String?, @JsonField("bet_text") val betText: String?) : Parcelable
