/*
 * Blog category; @JvmField on key is what allows the explicit getKey.
 */
package com.evneren.eightpm4d.server.response

import unnamed.JsonField

data class Category(@JsonField("key") @JvmField val key: String?, @JsonField("name") val name: String?) {
    fun getKey() = key
}
