/*
 * Parcelable push message. Its fields stay private and are read only through the three getters,
 * each of which may return null.
 */
package com.evneren.eightpm4d.common.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A push message as relayed to the screens: its type, title and text. */
@Parcelize
data class FCMMessage(private val type: String?, private val title: String?, private val message: String?) : Parcelable {
    fun getType() = type
    fun getTitle() = title
    fun getMessage() = message
}
