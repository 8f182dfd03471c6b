/*
 * Parcelable record of a placed bet. Amounts, ids, status, timestamps and round data are all kept
 * as the raw strings the server sent. roundProviderList holds non-null strings, but the list
 * itself may be null. As a data class, two records are equal only when every field matches.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonField

@Parcelize
data class BetCover(
    @JsonField("bet_amount") val betAmount: String?,
    @JsonField("api_bet_amount") val apiBetAmount: String?,
    @JsonField("id") val id: String?,
    @JsonField("order_id") val orderId: String?,
    @JsonField("status") val status: String?,
    @JsonField("bet_date_timestamp") val betDateTimestamp: String?,
    @JsonField("created_timestamp") val createdTimestamp: String?,
    @JsonField("round_data") val roundData: String?,
    @JsonField("user_id") val userId: String?,
    @JsonField("round_provider_list") val roundProviderList: ArrayList<String>?,
    @JsonField("jackpot_bet_data") val jackpotBetData: String?,
    @JsonField("custom_round_data") val customRoundData: String?,
) : Parcelable
