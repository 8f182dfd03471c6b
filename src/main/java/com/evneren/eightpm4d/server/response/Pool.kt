/*
 * Parcelable lottery pool with a game code, draw date and image URL; it is Parcelable so that
 * CustomPlaceBetParam can carry it.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonField

@Parcelize
data class Pool(
    @JsonField("game_code") val gameCode: String?,
    @JsonField("draw_date") val drawDate: String?,
    @JsonField("img_url") val imgUrl: String?,
) : Parcelable
