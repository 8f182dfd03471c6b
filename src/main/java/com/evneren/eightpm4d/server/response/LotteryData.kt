/*
 * Lottery result for one game code, given as a list of result strings.
 */
package com.evneren.eightpm4d.server.response

import unnamed.JsonField

data class LotteryData(@JsonField("game_code") val gameCode: String?, @JsonField("result") val result: ArrayList<String?>?)
