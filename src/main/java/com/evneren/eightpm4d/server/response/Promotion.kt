/*
 * Promotion content; the private field is read only through getContent.
 */
package com.evneren.eightpm4d.server.response

import unnamed.JsonField

class Promotion(@JsonField("content") private val content: String?) {
    fun getContent() = content
}
