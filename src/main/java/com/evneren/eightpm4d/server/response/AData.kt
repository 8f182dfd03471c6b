/*
 * Parcelable title-and-description pair that can be passed between screens in a Bundle.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonField

@Parcelize
data class AData(@JsonField("title") val title: String?, @JsonField("description") val description: String?) : Parcelable
