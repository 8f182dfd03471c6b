/*
 * Parcelable referred user with ids, dates, a group name and a Num turnover. Three fields use
 * @JvmField and two are private; both forms leave no generated getter, so the five explicit
 * getters below compile without a JVM signature clash.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.evneren.eightpm4d.common.model.Num
import unnamed.JsonField

@Parcelize
data class ReferralUser(
    @JsonField("user_id") @JvmField val userId: String?,
    @JsonField("username") @JvmField val username: String?,
    @JsonField("last_deposit_date") @JvmField val lastDepositDate: String?,
    @JsonField("created_date") private val createdDate: String?,
    @JsonField("affiliate_group_name") private val affiliateGroupName: String?,
    @JsonField("total_turnover") val totalTurnover: Num?,
) : Parcelable {
    fun getUserId() = userId
    fun getUsername() = username
    fun getLastDepositDate() = lastDepositDate
    /**
     * This getter is the only way to read the private creation date.
     */
    fun getCreatedDate() = createdDate
    fun getAffiliateGroupName() = affiliateGroupName
}
