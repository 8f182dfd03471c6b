/*
 * Parcelable package with an id and a mutable list of drawable ids; the list starts null and can
 * be assigned after parsing.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonField

@Parcelize
data class Package(
    @JsonField("id") val id: String?,
    @JsonField("provider_image_drawable_id_list") var providerImageDrawableIdList: ArrayList<Int>? = null,
) : Parcelable
