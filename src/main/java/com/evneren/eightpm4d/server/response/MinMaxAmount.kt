/*
 * Minimum and maximum amount pair, both as nullable Num values.
 */
package com.evneren.eightpm4d.server.response

import com.evneren.eightpm4d.common.model.Num
import unnamed.JsonField

data class MinMaxAmount(@JsonField("min") val min: Num?, @JsonField("max") val max: Num?)
