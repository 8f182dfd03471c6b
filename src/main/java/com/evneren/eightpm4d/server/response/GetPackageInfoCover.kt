/*
 * Parcelable package list grouped by rank; every field is nullable.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonField

@Parcelize
data class GetPackageInfoCover(@JsonField("rank_list") val rankList: ArrayList<Rank?>?) : Parcelable {
    /**
     * Each Rank holds its key, its id and its Package entries, and it must be Parcelable too for
     * the outer list to parcel.
     */
    @Parcelize
    data class Rank(
        @JsonField("rank_key") val rankKey: String?,
        @JsonField("rank_id") val rankId: String?,
        @JsonField("package_data") val packageData: ArrayList<Package?>?,
    ) : Parcelable
}
