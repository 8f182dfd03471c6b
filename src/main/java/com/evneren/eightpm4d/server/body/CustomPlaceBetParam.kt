/*
 * Parcelable body for a custom bet, holding the bet text with its round data and pools. Because it
 * is Parcelable, it can be passed through a Bundle.
 */
package com.evneren.eightpm4d.server.body

import android.os.Parcelable
import com.evneren.eightpm4d.server.response.Pool
import kotlinx.parcelize.Parcelize
import unnamed.JsonField

@Parcelize
data class CustomPlaceBetParam(
    @JsonField("bet_text") val betText: String?,
    @JsonField("round_data_list") val roundDataList: ArrayList<String?>?,
    @JsonField("pool_list") val poolList: ArrayList<Pool?>?,
) : Parcelable
