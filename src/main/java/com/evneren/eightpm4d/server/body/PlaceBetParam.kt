/*
 * Request body for placing a bet; all six fields are nullable strings that start null and are
 * assigned after construction.
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

class PlaceBetParam {
    @JsonField("bet_mode") var betMode: String? = null
    @JsonField("bet_option") var betOption: String? = null
    @JsonField("remark") var remark: String? = null
    @JsonField("game_codes") var gameCodes: String? = null
    @JsonField("draw_type") var drawType: String? = null
    @JsonField("bet_items") var betItems: String? = null
}
