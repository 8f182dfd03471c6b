/*
 * Affiliate group with an id and a name; link, title and subtitle default to null when they are
 * left out at construction.
 */
package com.evneren.eightpm4d.server.response

import unnamed.JsonField

data class GetAffiliateGroupData(@JsonField("id") val id: String?, @JsonField("name") val name: String?, @JsonField("link") val link: String? = null, @JsonField("title") val title: String? = null, @JsonField("subtitle") val subtitle: String? = null)
