/*
 * Lists the kinds of picker. BankType and PrinterType alias the whole enum, not single constants.
 */
package unnamed

/** What a picker selects. */
enum class SpinnerType { BET_ONE_DATE, AFFILIATE_GROUP, GENDER, COMM_PLAN, BANK, PRINTER }

typealias BankType = SpinnerType
typealias PrinterType = SpinnerType
