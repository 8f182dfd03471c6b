/*
 * Immutable request body that moves a user, identified by username, into an affiliate group.
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

class ChangeAffiliateGroupParam(
    @JsonField("username") val username: String?,
    @JsonField("group_id") val groupId: Int?,
)
