/*
 * Holds one check-in gift. The two-argument constructor is for the gift-only kind and sets deposit
 * to an empty string.
 */
package com.evneren.eightpm4d.module.home.model

/** The gift of a check-in reward: [type] 0 is a gift only, 1 a gift that needs [deposit]. */
data class DailyCheckInGiftReward(val type: Int, val deposit: String, val gift: String) {
    constructor(type: Int, gift: String) : this(type, "", gift)
}
