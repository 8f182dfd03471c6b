/*
 * Immutable request body for a new commission plan; sideComm is required and planName may be null.
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

class AddCommPlanParam(
    @JsonField("side_comm") val sideComm: String,
    @JsonField("plan_name") val planName: String?,
)
