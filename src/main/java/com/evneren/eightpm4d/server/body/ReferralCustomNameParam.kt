/*
 * Request body that sets a custom name for a referred username and carries a signature.
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

class ReferralCustomNameParam(
    @JsonField("username") var username: String?,
    @JsonField("custom_name") var customName: String?,
    @JsonField("signature") var signature: String?,
)
