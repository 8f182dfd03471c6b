/*
 * Site content payload holding contact entries, a scrolling message, an affiliate flag, and
 * about-us and terms URLs, each of them nullable.
 */
package com.evneren.eightpm4d.server.response

import unnamed.JsonField

data class CmsDataCover(
    @JsonField("contact_us") val contactUs: ArrayList<ContactUs?>?,
    @JsonField("scrolling_message") val scrollingMessage: String?,
    @JsonField("is_affiliate") val isAffiliate: Boolean?,
    @JsonField("about_us_url") val aboutUsUrl: String?,
    @JsonField("terms_url") val termsUrl: String?,
)
