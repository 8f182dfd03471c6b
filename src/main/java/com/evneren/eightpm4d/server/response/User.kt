/*
 * Parcelable user profile with contact details, package rank, access token, balance and saved
 * banks; AccountApi sends the whole object to update-profile. balance is the only var, so it can
 * change in place. Because data-class equality includes it, a changed balance also changes equals
 * and hashCode.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.evneren.eightpm4d.common.model.Num
import unnamed.JsonField

@Parcelize
data class User(
    @JsonField("username") val username: String?,
    @JsonField("name") val name: String?,
    @JsonField("mobile") val mobile: String?,
    @JsonField("email") val email: String?,
    @JsonField("dob") val dob: String?,
    @JsonField("gender") val gender: String?,
    @JsonField("currency") val currency: String?,
    @JsonField("package_rank") val packageRank: String?,
    @JsonField("access_token") val accessToken: String?,
    @JsonField("select_package_flag") val selectPackageFlag: Boolean?,
    @JsonField("balance") var balance: Num?,
    @JsonField("user_banks") val userBanks: ArrayList<UserBank?>?,
) : Parcelable
