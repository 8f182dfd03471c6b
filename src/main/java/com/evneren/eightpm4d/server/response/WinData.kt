/*
 * Carries one win record from a server response, with each property bound to the JSON key named in
 * its annotation.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import com.evneren.eightpm4d.common.model.Num
import kotlinx.parcelize.Parcelize
import unnamed.JsonField

/**
 * Parcelize generates the Parcelable code, so instances can travel in a Bundle.
 */
@Parcelize
data class WinData(
    @JsonField("hit_amount") val hitAmount: Num?,
    @JsonField("hit_number") val hitNumber: String?,
    @JsonField("hit_pool") val hitPool: String?,
    @JsonField("img_url") val imgUrl: String?,
    @JsonField("pool_side") val poolSide: String?,
    @JsonField("receipt_tag") val receiptTag: String?,
) : Parcelable
