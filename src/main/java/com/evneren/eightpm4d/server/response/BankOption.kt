/*
 * Parcelable bank choice; a private property gets no generated getter, so getId below does not
 * clash.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonField

@Parcelize
data class BankOption(
    @JsonField("id") private val id: String?,
    @JsonField("name") val name: String?,
) : Parcelable {
    fun getId() = id
}
