/*
 * Login payload with a token, username and package flag, plus a mutable balance that defaults to
 * null.
 */
package com.evneren.eightpm4d.server.response

import com.evneren.eightpm4d.common.model.Num
import unnamed.JsonField

data class UserCover(
    @JsonField("access_token") @JvmField val accessToken: String?,
    @JsonField("username") val username: String?,
    @JsonField("select_package_flag") val selectPackageFlag: Boolean?,
    @JsonField("balance") var balance: Num? = null,
) {
    fun getAccessToken() = accessToken
}
