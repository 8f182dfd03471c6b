/*
 * Parcelable commission row with a username, a Num amount and a creation time string.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.evneren.eightpm4d.common.model.Num
import unnamed.JsonField

@Parcelize
data class BonusCommission(
    @JsonField("username") val username: String?,
    @JsonField("amount") val amount: Num?,
    @JsonField("created_at") val createdAt: String?,
) : Parcelable
