/*
 * Parcelable product entry with live and demo URLs, as listed in the drawer's NavList.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonField

@Parcelize
data class EventProduct(
    @JsonField("product") val product: String?,
    @JsonField("demo_url") val demoUrl: String?,
    @JsonField("url") val url: String?,
) : Parcelable
