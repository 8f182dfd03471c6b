package unnamed

/** Where a screen was opened from (intent extra "OPEN_TYPE"). */
enum class OpenType { PROFILE, HISTORY_ORDER }
