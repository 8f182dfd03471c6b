package com.evneren.eightpm4d.module.home.model

/** The day row of a check-in reward; [type] 0 is the only kind sent. */
data class DailyCheckInDayReward(val type: Int, val day: String)
