package com.evneren.eightpm4d.server.response

import unnamed.JsonField

data class AppVersionCover(
    @JsonField("latest_ver") val latestVer: String?,
    @JsonField("force_update_ver") val forceUpdateVer: String?,
    @JsonField("latest_apk_link") val latestApkLink: String?,
    @JsonField("filename") @JvmField val filename: String?,
) {
    fun getFilename() = filename
}
