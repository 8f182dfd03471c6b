// Stand-in for the app's backend server: wallet endpoints (deposit banks and gateways, deposits, member banks, withdrawals).
package backend

/** Wallet data: the company's deposit banks and gateways and the members' deposit/withdraw orders (members' banks: AccountStore). */
object Wallet {
    val bankOptions = listOf(mapOf("id" to "1", "name" to "Maybank"), mapOf("id" to "2", "name" to "CIMB Bank"))
    val depositBanks = listOf(mapOf("id" to "1", "name" to "Maybank", "bank_holder_name" to "8PM Sdn Bhd",
        "bank_acc_no" to "514011223344", "qr_code" to "qr/maybank.png", "min_amount" to 10, "max_amount" to 5000))
    val gateways = listOf(mapOf("gateway_code" to "FPX", "name" to "FPX Online Banking", "min_amount" to 30,
        "max_amount" to 3000, "extra_info" to "Instant credit."))
    val orders = arrayListOf<Map<String, Any?>>()
    var notice = "Deposits are credited after the receipt is checked."

    fun reset() = orders.clear()
}

fun Backend.walletRoutes() {
    fun banks(c: Call) = AccountStore.extra(c.member).banks.map { it + ("id" to it["id"].toString()) }
    /** The "amount" field as a number within [min, max]. */
    fun amount(c: Call, min: Number, max: Number): Double {
        val a = c.need("amount").toDoubleOrNull()?.takeIf { it > 0 } ?: throw ApiError(422, "Invalid amount.", mapOf("amount" to "Invalid amount."))
        if (a < min.toDouble() || a > max.toDouble()) throw ApiError(422, "Amount must be between $min and $max.", mapOf("amount" to "Amount must be between $min and $max."))
        return a
    }
    fun order(c: Call, type: String, amount: Double, ref: String?): Map<String, Any?> =
        mapOf("id" to Wallet.orders.size + 1, "member_id" to c.member.id, "type" to type, "amount" to amount,
            "ref" to ref, "receipt" to c.str("reference_code"), "status" to "pending", "date" to Store.today()).also { Wallet.orders += it }

    get("deposit-master-data") { Wallet.notice }
    get("bank-list") { Wallet.depositBanks }
    get("payment-gateway-list") { Wallet.gateways }
    post("add-bank-deposit") { c ->
        val bank = Wallet.depositBanks.find { it["id"] == c.need("bank_id") } ?: throw ApiError(422, "Unknown bank.", mapOf("bank_id" to "Unknown bank."))
        order(c, "deposit", amount(c, bank["min_amount"] as Int, bank["max_amount"] as Int), c.str("bank_id")).let { Unit }
    }
    post("add-gateway-deposit") { c ->
        val g = Wallet.gateways.find { it["gateway_code"] == c.need("gateway_code") } ?: throw ApiError(422, "Unknown gateway.", mapOf("gateway_code" to "Unknown gateway."))
        val o = order(c, "deposit", amount(c, g["min_amount"] as Int, g["max_amount"] as Int), c.str("gateway_code"))
        "${Store.base}gateway/pay?order=${o["id"]}"
    }
    get("withdrawal-master-data") { c ->
        mapOf("balance" to c.member.balance, "banks" to banks(c), "bank_options" to Wallet.bankOptions, "rate_amount" to 1,
            "bank_holder" to c.member.name, "withdrawal_placeholder" to "Min 10", "max_bank_limit" to 3)
    }
    post("add-bank") { c ->
        val option = c.need("bank_id")
        if (Wallet.bankOptions.none { it["id"] == option }) throw ApiError(422, "Unknown bank.", mapOf("bank_id" to "Unknown bank."))
        if (banks(c).size >= 3) throw ApiError(422, "At most 3 banks.")
        AccountStore.addBank(c.member, Wallet.bankOptions.first { it["id"] == option }["name"]!!,
            c.str("account_name") ?: c.member.name, c.need("account_number")).let { Unit }
    }
    post("withdraw") { c ->
        val m = c.member
        val a = amount(c, 10, 1_000_000)
        if (a > m.balance) throw ApiError(422, "Insufficient balance.", mapOf("amount" to "Insufficient balance."))
        val bank = c.need("bank_id")
        if (banks(c).none { it["id"] == bank }) throw ApiError(422, "Unknown bank.", mapOf("bank_id" to "Unknown bank."))
        m.balance -= a
        order(c, "withdraw", a, bank).let { Unit }
    }
}
