/*
 * An affiliate group list with the group's name and the user it belongs to; the list and its
 * entries may be null.
 */
package com.evneren.eightpm4d.module.rebate.model

import com.evneren.eightpm4d.server.response.GetAffiliateGroupData

data class AffiliateGroupModel(
    val groups: ArrayList<GetAffiliateGroupData?>?,
    val affiliateGroupName: String?,
    val username: String?,
    val userId: String?,
)
