/*
 * Parcelable result of a version check, holding the latest version, the forced-update version and
 * the APK link.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonField

@Parcelize
data class AppVersionCover(
    @JsonField("latest_ver") val latestVer: String?,
    @JsonField("force_update_ver") val forceUpdateVer: String?,
    @JsonField("latest_apk_link") val latestApkLink: String?,
    @JsonField("filename") @JvmField val filename: String?,
) : Parcelable {
    fun getFilename() = filename
}
