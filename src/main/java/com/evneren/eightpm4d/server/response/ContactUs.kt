/*
 * Contact entry stored as a key and value pair.
 */
package com.evneren.eightpm4d.server.response

import unnamed.JsonField

data class ContactUs(@JsonField("key") val key: String?, @JsonField("value") val value: String?)
