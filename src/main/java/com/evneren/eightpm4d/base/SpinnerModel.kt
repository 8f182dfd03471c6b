package com.evneren.eightpm4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.SpinnerType

@Parcelize
data class SpinnerModelListData(val name: String?) : Parcelable

/** A list to pick one item from, with the one picked now. */
@Parcelize
data class SpinnerModel(val selectedIndex: Int, val type: SpinnerType, val list: ArrayList<SpinnerModelListData>) : Parcelable

/** The item picked from a [SpinnerModel]. */
@Parcelize
data class SpinnerOutputModel(@JvmField val type: SpinnerType?, @JvmField val selectedId: String?) : Parcelable
