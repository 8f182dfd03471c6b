/*
 * Parcelable content of a two-button dialog; the icon is optional, and the confirm action counts
 * as non-destructive unless flagged.
 */
package com.evneren.eightpm4d.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonDialogModel(
    val title: String,
    val message: String,
    val positiveText: String,
    val negativeText: String,
    val icon: Int? = null,
    val isConfirmDestructive: Boolean = false,
) : Parcelable
