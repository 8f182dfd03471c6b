/*
 * Parcelable flags for the social login options, all nullable; the no-argument constructor sets
 * all three to false.
 */
package com.evneren.eightpm4d.module.authenticate.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialAuthenticateModel(
    val isShowWhatsappLogin: Boolean?,
    val allowGoogleLogin: Boolean?,
    val allowGoogleRegister: Boolean?,
) : Parcelable {
    constructor() : this(false, false, false)
}
