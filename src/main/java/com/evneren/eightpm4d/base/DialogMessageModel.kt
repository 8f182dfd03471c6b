/*
 * Parcelable title and message for a dialog; either may be null.
 */
package com.evneren.eightpm4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogMessageModel(val title: String?, val message: String?) : Parcelable
