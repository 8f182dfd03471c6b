/*
 * Request body for the second bet flow; setDefaultType overwrites type with the literal "default".
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

class PlaceBetTwoParam(
    @JsonField("value") var value: String?,
    @JsonField("type") var type: String?,
    @JsonField("option") var option: String?,
) {
    fun setDefaultType() { type = "default" }
}
