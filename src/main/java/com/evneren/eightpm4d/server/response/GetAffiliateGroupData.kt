package com.evneren.eightpm4d.server.response

import unnamed.JsonField

data class GetAffiliateGroupData(@JsonField("id") val id: String?, @JsonField("name") val name: String?, @JsonField("link") val link: String? = null)
