/*
 * Every one of the 37 fields is nullable, so a caller must null-check whichever fields its own
 * list uses. Amounts arrive as Num, while dates and timestamps stay raw strings. As a Parcelize
 * data class, every property type, including Num, must be parcelable. Equality and hashCode
 * compare all fields, so two rows that differ in any single value are unequal. Four fields use
 * @JvmField, so Java sees them as public fields, and the explicit getters below return them.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import com.evneren.eightpm4d.common.model.Num
import kotlinx.parcelize.Parcelize
import unnamed.JsonField

/** One row of any history list (orders, deposits, withdrawals, transfers, rebates, wallet). */
@Parcelize
data class HistoryData(
    @JsonField("bet_amount") val betAmount: Num?,
    @JsonField("api_bet_amount") val apiBetAmount: Num?,
    @JsonField("bet_type") val betType: String?,
    @JsonField("bet_number") val betNumber: String?,
    @JsonField("id") val id: String?,
    @JsonField("order_id") val orderId: String?,
    @JsonField("status") @JvmField val status: String?,
    @JsonField("admin_remark") val adminRemark: String?,
    @JsonField("bet_date") val betDate: String?,
    @JsonField("timestamp") val timestamp: String?,
    @JsonField("promotion_name") val promotionName: String?,
    @JsonField("bank_name") val bankName: String?,
    @JsonField("bank_holder_name") val bankHolderName: String?,
    @JsonField("bank_acc_no") val bankAccNo: String?,
    @JsonField("target_number") val targetNumber: String?,
    @JsonField("hit_number") val hitNumber: String?,
    @JsonField("amount") val amount: Num?,
    @JsonField("id_label") val idLabel: String?,
    @JsonField("round_data") val roundData: String?,
    @JsonField("user_id") val userId: String?,
    @JsonField("round_provider_list") @JvmField val roundProviderList: ArrayList<String>?,
    @JsonField("jackpot_bet_data") @JvmField val jackpotBetData: String?,
    @JsonField("custom_round_data") @JvmField val customRoundData: String?,
    @JsonField("hit_pool_img") val hitPoolImg: String?,
    @JsonField("type") val type: String?,
    @JsonField("product") val product: String?,
    @JsonField("transaction_type") val transactionType: String?,
    @JsonField("turnover_amount") val turnoverAmount: Num?,
    @JsonField("created_at") val createdAt: String?,
    @JsonField("username") val username: String?,
    @JsonField("currency") val currency: String?,
    @JsonField("amount_double") val amountDouble: Num?,
    @JsonField("status_type") val statusType: Num?,
    @JsonField("hit_amount_double") val hitAmountDouble: Num?,
    @JsonField("history_type") val historyType: String?,
    @JsonField("sequence") val sequence: Num?,
    @JsonField("description") val description: String?,
) : Parcelable {
    // This compiles only because @JvmField on status suppresses the Kotlin-generated getStatus;
    // without @JvmField, this function would clash with the generated getter.
    fun getStatus() = status
    // Uses the same @JvmField pairing and returns the list itself, so callers share it and see any
    // changes made to it.
    fun getRoundProviderList() = roundProviderList
    // Returns the jackpot bet string as received, without parsing it.
    fun getJackpotBetData() = jackpotBetData
    // Returns the custom round string as received, without parsing it.
    fun getCustomRoundData() = customRoundData
}
