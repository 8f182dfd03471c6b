/*
 * Daily check-in payload holding the user's own attendance record and one AttendanceGift per day,
 * each of which points to a Gift. JsonDailyCheckIn binds this payload as the envelope's data.
 */
package com.evneren.eightpm4d.server.response

import com.evneren.eightpm4d.common.model.Num
import unnamed.JsonField

class DailyCheckInCover(
    @JsonField("title") val title: String?,
    @JsonField("tnc_url") private val tncUrl: String?,
    @JsonField("user_attendance_gifts") val userAttendanceGifts: UserAttendanceGifts?,
    @JsonField("attendance_gift_list") val attendanceGiftList: ArrayList<AttendanceGift?>?,
) {
    /**
     * This getter is the only way to read the private terms URL.
     */
    fun getTncUrl() = tncUrl

    /**
     * The user's attendance state: an id, a status string and a deposit.
     */
    class UserAttendanceGifts(@JsonField("id") val id: Int?, @JsonField("status") val status: String?, @JsonField("deposit") val deposit: Num?)

    /**
     * One day of the gift list, with its deposit, its gift and a checked flag.
     */
    class AttendanceGift(
        @JsonField("day") val day: Int?,
        @JsonField("deposit") val deposit: Num?,
        @JsonField("gift") val gift: Gift?,
        @JsonField("checked") val checked: Boolean?,
    )

    /**
     * Wraps the gift text under its own "gift" key.
     */
    class Gift(@JsonField("gift") val gift: String?)
}

/**
 * A concrete subclass, so the payload type survives erasure.
 */
class JsonDailyCheckIn : JsonData<DailyCheckInCover>()
