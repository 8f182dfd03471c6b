/*
 * Request body for adding an affiliate member; every field starts null and is assigned after
 * construction.
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

class AddAffiliateMemberParam {
    @JsonField("referrer") var referrer: String? = null
    @JsonField("phone") var phone: String? = null
    @JsonField("name") var name: String? = null
    @JsonField("group_id") var groupId: Int? = null
}
