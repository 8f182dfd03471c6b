/*
 * Parcelable slider bounds, giving the start, end and step for the font scale and for the display
 * scale, with the fields exposed directly to Java.
 */
package com.evneren.eightpm4d.module.main.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FontDisplaySizeModel(
    @JvmField val fontSizeFrom: Float,
    @JvmField val fontSizeTo: Float,
    @JvmField val fontSizeStep: Float,
    @JvmField val displaySizeFrom: Float,
    @JvmField val displaySizeTo: Float,
    @JvmField val displaySizeStep: Float,
) : Parcelable
