/*
 * Parcelable holder for an optional history type string and history record, both null by default.
 */
package com.evneren.eightpm4d.module.wallet.model

import android.os.Parcelable
import com.evneren.eightpm4d.server.response.HistoryData
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryDetailBottomModel(
    val historyType: String? = null,
    val historyData: HistoryData? = null
) : Parcelable
