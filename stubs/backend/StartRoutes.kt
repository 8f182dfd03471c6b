// Stand-in for the app's backend server: the start path (version, CMS, master data, login, profile, home, balance).
package backend

fun Backend.startRoutes() {
    get("latest-version") { c ->
        if (c.need("platform") != "android") throw ApiError(404, "Unknown platform.")
        mapOf("latest_ver" to Store.latestVer, "force_update_ver" to Store.forceUpdateVer,
            "latest_apk_link" to "${Store.base}download/app.apk", "filename" to "app.apk")
    }
    get("cms") {
        mapOf("is_affiliate" to Store.affiliate, "scrolling_message" to "Welcome to the stand-in backend.",
            "about_us_url" to "${Store.base}about-us", "terms_url" to "${Store.base}terms",
            "contact_us" to listOf(mapOf("key" to "whatsapp_bot", "value" to "https://wa.me/60123456789"),
                mapOf("key" to "whatsapp_forgot", "value" to "https://wa.me/60123456789"),
                mapOf("key" to "email", "value" to "support@example.com"), mapOf("key" to "phone", "value" to "+60123456789"),
                mapOf("key" to "website", "value" to "https://example.com")))
    }
    get("master-data") {
        mapOf("allow_google_login" to true, "allow_google_register" to true, "regular_register" to true,
            "currency_list" to listOf(mapOf("id" to 1, "currency" to "MYR", "mobile_code" to "+60")),
            "language" to listOf(mapOf("id" to "en", "name" to "English"), mapOf("id" to "zh", "name" to "中文")),
            "date_list" to (0L..2L).map { java.time.LocalDate.now().plusDays(it).toString() })
    }
    post("login") { c -> Store.user(Store.login(c.need("mobile"), c.need("password"))) }
    post("update-fcm") { c -> c.member.fcmToken = c.need("fcm_token") }
    get("profile") { c -> Store.user(c.member) }
    get("home") { c ->
        mapOf("credit_transfer_toggle" to true, "balance" to c.memberOrNull?.balance,
            "announcements" to listOf(mapOf("id" to 1, "title" to "Notice", "content" to "Draw results are out at 8pm.")))
    }
    get("info") {
        mapOf("drawer_nav_list" to mapOf("products" to listOf(mapOf("product" to "partnership")),
            "others" to listOf(mapOf("title" to "About us", "url" to "${Store.base}about-us"),
                mapOf("key" to "result_url", "url" to "${Store.base}result"), mapOf("key" to "live_result_url", "url" to "${Store.base}live-result"))))
    }
    get("wallet-balance") { c -> mapOf("balance" to c.member.balance) }
}
