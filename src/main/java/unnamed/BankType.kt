package unnamed

/** What a picker selects. */
enum class BankType { BET_ONE_DATE, AFFILIATE_GROUP, GENDER, COMM_PLAN }
