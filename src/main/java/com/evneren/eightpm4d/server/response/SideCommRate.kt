/*
 * Commission rate entry made of a nested plan and a value string.
 */
package com.evneren.eightpm4d.server.response

import unnamed.JsonField

data class SideCommRate(
    @JsonField("side_comm_plan") val sideCommPlan: SideCommPlan?,
    @JsonField("value") val value: String?,
) {
    /**
     * The plan fields are private and are set only through the assign methods; assignSideComm
     * takes a non-null Double, so it can never reset the field to null.
     */
    class SideCommPlan {
        @JsonField("rate") private var rate: String? = null
        @JsonField("side_comm") private var sideComm: Double? = null

        fun assignRate(value: String?) { rate = value }
        fun assignSideComm(value: Double) { sideComm = value }
    }
}
