/*
 * Affiliate summary payload with the deposit and turnover thresholds for active members and their
 * total commission, all as nullable Num values.
 */
package com.evneren.eightpm4d.server.response

import com.evneren.eightpm4d.common.model.Num
import unnamed.JsonField

data class ConditionData(
    @JsonField("active_member_minimum_deposit") val activeMemberMinimumDeposit: Num?,
    @JsonField("active_member_valid_turnover") val activeMemberValidTurnover: Num?,
    @JsonField("total_commission_active_members") val totalCommissionActiveMembers: Num?,
)
