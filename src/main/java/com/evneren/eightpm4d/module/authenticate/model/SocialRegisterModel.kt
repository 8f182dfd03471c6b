/*
 * Parcelable social sign-up details in which only id may be null.
 */
package com.evneren.eightpm4d.module.authenticate.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialRegisterModel(
    val id: String?,
    val email: String,
    val name: String,
    val platform: String,
) : Parcelable
