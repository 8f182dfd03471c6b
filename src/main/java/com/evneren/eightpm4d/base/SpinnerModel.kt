/*
 * Parcelable models that carry a picker's content and its result between screens. The picker gets
 * a string-resource title, a selection type and its entries, and the picked entry's type, id and
 * position come back.
 */
package com.evneren.eightpm4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.SpinnerType

/** What a picker shows: its title and the entries to pick from. */
@Parcelize
data class SpinnerModel(val titleString: Int, val selectionType: SpinnerType?, val listData: ArrayList<SpinnerModelListData>) : Parcelable

/**
 * Only the name is shown as the entry's label, and a null name shows as empty.
 */
@Parcelize
data class SpinnerModelListData(val name: String? = null) : Parcelable

/** The item picked from a [SpinnerModel]. */
@Parcelize
data class SpinnerOutputModel(@JvmField val type: SpinnerType?, @JvmField val selectedId: String?, @JvmField val position: Int = 0) : Parcelable

/** A gender choice: its code and its label. */
data class GenderData(val name: String, val label: Int)
