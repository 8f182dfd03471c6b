/*
 * Parcelable home tab: a title and a page address, both nullable.
 */
package com.evneren.eightpm4d.module.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeTabsModel(val title: String?, val url: String?) : Parcelable
