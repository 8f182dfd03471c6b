/*
 * Parcelable saved bank account belonging to a user, with bank name, holder and account number, as
 * listed in User.userBanks.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonField

@Parcelize
data class UserBank(
    @JsonField("id") val id: String?,
    @JsonField("bank_name") val bankName: String?,
    @JsonField("account_name") val accountName: String?,
    @JsonField("account_number") val accountNumber: String?,
) : Parcelable
