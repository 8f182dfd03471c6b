package unnamed

/**
 * The kinds of home menu entry: three bet types, orders, result, live result and referral.
 */
enum class HomeMenuType { BET_1, BET_2, BET_3, ORDERS, RESULT, LIVE_RESULT, REFERRAL }
