// Stand-in for the app's backend server: transfers, history lists per type and bet orders (check, cancel, re-bet).
package backend

/** History rows per member, by type; orders are bets that can be cancelled while active. */
object History {
    val types = listOf("order" to "Orders", "deposit" to "Deposit", "withdraw" to "Withdraw", "hit" to "Hit",
        "user-transfer" to "Transfer", "rebate" to "Rebate", "wallet" to "Wallet")
    val rows = arrayListOf<MutableMap<String, Any?>>()

    fun add(memberId: Int, type: String, row: Map<String, Any?>) =
        rows.add((mutableMapOf<String, Any?>("id" to (rows.size + 1).toString(), "member_id" to memberId, "history_type" to type,
            "created_at" to "${Store.today()} 10:00:00", "timestamp" to "${Store.today()} 10:00:00") + row).toMutableMap())

    init {
        add(1, "order", mapOf("order_id" to "ORD1001", "status" to "active", "bet_amount" to 10, "amount" to 10,
            "bet_date" to Store.today(), "round_provider_list" to listOf("pool/m.png", "pool/k.png"),
            "jackpot_bet_data" to "1234 B1 S1\\n5678 B2", "custom_round_data" to ""))
        add(1, "deposit", mapOf("id_label" to "DP1001", "amount" to 100, "status" to "approved", "status_type" to 1, "promotion_name" to null))
        add(1, "withdraw", mapOf("id_label" to "WD1001", "amount" to 50, "status" to "rejected", "status_type" to 0,
            "bank_name" to "Maybank", "bank_holder_name" to "Test Member", "bank_acc_no" to "1122334455", "admin_remark" to "Wrong account"))
        add(1, "hit", mapOf("order_id" to "ORD0999", "hit_amount_double" to 2500, "hit_number" to "1234", "hit_pool_img" to "pool/m.png", "status_type" to 1))
        add(1, "rebate", mapOf("amount" to 5, "turnover_amount" to 500, "product" to "4D", "status" to "approved", "status_type" to 1))
        add(1, "wallet", mapOf("amount" to 20, "transaction_type" to "Bonus", "status_type" to 1))
    }
}

fun Backend.historyRoutes() {
    fun order(c: Call) = History.rows.find { it["id"] == c.need("id") && it["member_id"] == c.member.id && it["history_type"] == "order" }
        ?: throw ApiError(422, "Order not found.", mapOf("id" to "Order not found."))

    post("transfer") { c ->
        val from = c.member
        val to = c.str("username")?.let { u -> Store.members.find { it.username == u } }
            ?: c.str("phone_number")?.let { p -> Store.members.find { p.endsWith(it.mobile) } }
            ?: throw ApiError(422, "Member not found.", mapOf("phone_number" to "Member not found."))
        val amount = c.need("amount").toDoubleOrNull()?.takeIf { it > 0 } ?: throw ApiError(422, "Invalid amount.", mapOf("amount" to "Invalid amount."))
        if (to.id == from.id) throw ApiError(422, "Cannot transfer to yourself.")
        if (amount > from.balance) throw ApiError(422, "Insufficient balance.", mapOf("amount" to "Insufficient balance."))
        from.balance -= amount
        to.balance += amount
        History.add(from.id, "user-transfer", mapOf("target_number" to to.mobile, "amount_double" to amount, "type" to "Transfer out", "status_type" to 0))
        History.add(to.id, "user-transfer", mapOf("target_number" to from.mobile, "amount_double" to amount, "type" to "Transfer in", "status_type" to 1))
        Unit
    }
    get("history-master-data") { History.types.map { mapOf("id" to it.first, "name" to it.second) } }
    get("history-list") { c ->
        val m = c.member
        c.page(History.rows.filter { it["member_id"] == m.id && it["history_type"] == c.need("type") }.reversed(), "list")
    }
    post("check-order") { c ->
        val o = order(c)
        mapOf("order_id" to o["order_id"], "bet_text" to o["jackpot_bet_data"])
    }
    post("cancel-bet") { c ->
        val o = order(c)
        if (o["status"] != "active") throw ApiError(422, "Only active orders can be cancelled.")
        o["status"] = "cancelled"
        c.member.balance += (o["bet_amount"] as Number).toDouble()
        Unit
    }
}
