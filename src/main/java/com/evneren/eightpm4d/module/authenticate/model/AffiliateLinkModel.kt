/*
 * Parcelable holder for an optional referral code and affiliate group ID, both mutable and null by
 * default.
 */
package com.evneren.eightpm4d.module.authenticate.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AffiliateLinkModel(
    var refCode: String? = null,

    var affiliateGroupId: String? = null,
) : Parcelable
