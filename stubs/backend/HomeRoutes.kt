// Stand-in for the app's backend server: home popups (daily check-in) and the update APK file.
package backend

/** Days each member checked in on, by member id; day n of the week's gifts is the n-th check-in. */
object CheckIns {
    val dates = HashMap<Int, MutableList<String>>()
    val gifts = (1..7).map { day -> Triple(day, if (day == 7) 50 else 0, "${day * 10} points") }

    fun reset() = dates.clear()
}

fun Backend.homeRoutes() {
    get("downline") { c -> if (c.memberOrNull != null) routes.getValue("GET referral-user-list")(c) else mapOf("referral_user_list" to c.page(emptyList(), "user_list")) }
    get("daily-check-in") { c ->
        val done = CheckIns.dates[c.member.id].orEmpty()
        val next = CheckIns.gifts.getOrNull(done.size)
        val status = when {
            Store.today() in done || next == null -> "checked_in"
            next.second > 0 && c.member.lastDepositDate != Store.today() -> "pending_deposit"
            else -> "available"
        }
        mapOf("title" to "Daily Check-in", "tnc_url" to "${Store.base}terms",
            "user_attendance_gifts" to mapOf("id" to next?.first.takeIf { status != "checked_in" }, "status" to status, "deposit" to next?.second),
            "attendance_gift_list" to CheckIns.gifts.map { (day, deposit, gift) ->
                mapOf("day" to day, "deposit" to deposit, "gift" to mapOf("gift" to gift), "checked" to (day <= done.size))
            })
    }
    post("check-in-attendance") { c ->
        val done = CheckIns.dates.getOrPut(c.member.id) { ArrayList() }
        val next = CheckIns.gifts.getOrNull(done.size)
        if (Store.today() in done || next == null) throw ApiError(422, "Already checked in today.")
        if (c.need("id") != next.first.toString()) throw ApiError(422, "Not today's gift.")
        if (next.second > 0 && c.member.lastDepositDate != Store.today()) throw ApiError(422, "Deposit first to check in today.")
        done += Store.today()
        Answer("You received ${next.third}.")
    }
    get("download/app.apk") { ByteArray(64 * 1024) { (it % 251).toByte() } }
}
