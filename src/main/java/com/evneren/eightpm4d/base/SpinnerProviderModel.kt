/*
 * Parcelable provider data for the provider picker. A model holds groups, each group holds a list
 * of providers with an id and a name, and every list may be null.
 */
package com.evneren.eightpm4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PoolProviderModel(val id: String?, val name: String?) : Parcelable

@Parcelize
data class SpinnerProviderModelListData(@JvmField val providers: ArrayList<PoolProviderModel>?) : Parcelable

/** The provider groups offered by the provider picker. */
@Parcelize
data class SpinnerProviderModel(val lists: ArrayList<SpinnerProviderModelListData>?, val name: String? = null, val id: String? = null, val value: String? = null) : Parcelable
