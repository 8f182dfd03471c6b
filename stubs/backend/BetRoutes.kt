// Stand-in for the app's backend server: a placed bet (bet one, or bet three's text lines) is charged to the wallet and kept as an active order; check-order answers the newest order.
package backend

fun Backend.betRoutes() {
    /** Charges [amount] to the member and keeps the bet as an active order; returns the order row. */
    fun order(m: Store.Member, amount: Double, pools: List<String>, text: String): Map<String, Any?> {
        if (amount <= 0) throw ApiError(422, "Pick a pool and a bet amount.", mapOf("bet_items" to "Pick a pool and a bet amount."))
        if (amount > m.balance) throw ApiError(422, "Insufficient balance.")
        m.balance -= amount
        val row = mapOf("order_id" to "ORD${2000 + History.rows.size}", "status" to "active", "bet_amount" to amount, "amount" to amount,
            "bet_date" to Store.today(), "round_provider_list" to pools.map { "pool/${it.lowercase()}.png" },
            "jackpot_bet_data" to text, "custom_round_data" to "")
        History.add(m.id, "order", row)
        return row + mapOf("id" to History.rows.last()["id"], "user_id" to m.id.toString())
    }

    post("place-bet") { c ->
        val m = c.member
        val pools = gson.fromJson(c.need("game_codes"), Array<String>::class.java).toList()
        val items = gson.fromJson(c.need("bet_items"), List::class.java).map { i -> (i as Map<*, *>).mapValues { it.value?.toString() } }
        // "B1 S2": the amounts of each bet type of a number.
        val amount = pools.size * items.sumOf { i -> Regex("\\d+(\\.\\d+)?").findAll(i["betTypes"].orEmpty()).sumOf { it.value.toDouble() } }
        val row = order(m, amount, pools, items.joinToString("\\n") { "${it["number"]} ${it["betTypes"]}" })
        row + mapOf("bet_amount" to amount.toString())
    }
    // One bet per line, "number#big#small": the amounts after each '#' add up.
    post("place-bet-two") { c ->
        val m = c.member
        val lines = c.need("value").lines().filter { '#' in it }
        val amount = lines.sumOf { l -> l.split('#').drop(1).sumOf { it.trim().toDoubleOrNull() ?: 0.0 } }
        val row = order(m, amount, listOf("M"), lines.joinToString("\\n"))
        mapOf("balance" to m.balance, "data" to row)
    }
    // The member's newest order with the balance after it.
    get("check-order") { c -> mapOf("balance" to c.member.balance, "data" to History.rows.last { it["member_id"] == c.member.id && it["history_type"] == "order" }) }
    get("bet-two-data") { c -> mapOf("balance" to c.member.balance, "data" to null) }
}
