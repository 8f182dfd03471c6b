/*
 * Parcelable result of a second-flow bet, delivered inside JsonBetTwo.Data. It resembles BetCover
 * but holds both amounts as Num, names its date fields differently, and has no round data or
 * provider list.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.evneren.eightpm4d.common.model.Num
import unnamed.JsonField

@Parcelize
data class BetTwoData(
    @JsonField("bet_amount") val betAmount: Num?,
    @JsonField("api_bet_amount") val apiBetAmount: Num?,
    @JsonField("id") val id: String?,
    @JsonField("order_id") val orderId: String?,
    @JsonField("status") val status: String?,
    @JsonField("bet_date_time") val betDateTime: String?,
    @JsonField("created_at_timestamp") val createdAtTimestamp: String?,
    @JsonField("user_id") val userId: String?,
    @JsonField("jackpot_bet_data") val jackpotBetData: String?,
    @JsonField("custom_round_data") val customRoundData: String?,
) : Parcelable
