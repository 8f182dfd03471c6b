// Stand-in for the app's backend server: AffiliateApi's endpoints (referrals, downline, groups, commission).
package backend

fun Backend.affiliateRoutes() {
    fun downline(c: Call) = Store.members.filter { it.referrerId == c.member.id }
    fun commissions(c: Call) = Store.commissions.filter { it.memberId == c.member.id && c.inRange(it.date) }
        .map { mapOf("id" to it.id, "username" to it.username, "turnover" to it.turnover, "rate" to it.rate, "amount" to it.amount, "created_at" to it.date) }
    fun groups(c: Call) = Store.groups.map { Store.group(it, c.member) }

    get("referral-user-list") { c -> mapOf("referral_user_list" to c.page(downline(c).map(Store::referralUser), "user_list")) }
    get("downline-list") { c ->
        val name = c.str("username")
        val list = downline(c).filter { (name == null || it.username.contains(name, true) || it.name.contains(name, true)) && c.inRange(it.createdDate) }
        mapOf("referral_user_list" to c.page(list.map(Store::referralUser), "user_list"))
    }
    get("affiliate-commission") { c -> mapOf("commission_records" to c.page(commissions(c), "bonus_commission_list")) }
    get("affiliate-summary") { c ->
        val list = commissions(c)
        mapOf("active_member_minimum_deposit" to 50.0, "active_member_valid_turnover" to list.sumOf { it["turnover"] as Double },
            "total_commission_active_members" to list.sumOf { it["amount"] as Double })
    }
    get("referral") { c ->
        val m = c.member
        mapOf("referral_code" to m.username, "custom_name" to m.customName, "referrer_link" to "${Store.base}register?ref=${m.customName ?: m.username}")
    }
    get("list-aff-group") { c -> groups(c) }
    // A plan added with addCommPlan keeps its list of side-commission rates; its row shows the first.
    get("getCommPlan") { Store.groups.map { mapOf("value" to it.name, "side_comm_plan" to ((it.sideCommPlan as? List<*>)?.firstOrNull() ?: it.sideCommPlan)) } }
    get("addCommPlanMasterData") { c ->
        mapOf("affiliate_group_datas" to groups(c), "max_commission" to 5.0, "side_comm_rates" to listOf("4D", "3D", "2D").map {
            mapOf("value" to it, "side_comm_plan" to mapOf("type" to it, "rate" to 0.0, "side_comm" to 0.0))
        })
    }
    post("addCommPlan") { c ->
        Store.groups += Store.Group(Store.groups.size + 1, c.need("plan_name"), 0.0, c.str("side_comm")?.let { Backend.gson.fromJson(it, Any::class.java) })
    }
    post("add-new-member") { c ->
        val mobile = c.need("phone")
        if (Store.members.any { it.mobile == mobile }) throw ApiError(422, "The mobile has already been taken.", mapOf("mobile" to "The mobile has already been taken."))
        val group = c.int("group_id")?.takeIf { id -> Store.groups.any { it.id == id } } ?: throw ApiError(422, "The selected group is invalid.")
        // The app sends the new member's password under "referrer".
        Store.members += Store.Member(Store.members.size + 1, c.need("name"), mobile, c.need("referrer"), c.member.id, group)
    }
    fun named(c: Call, list: List<Store.Member>) = list.find { it.username == c.need("username") } ?: throw ApiError(422, "Unknown member.")
    post("change-aff-group") { c ->
        val m = named(c, downline(c))
        m.groupId = c.int("group_id")?.takeIf { id -> Store.groups.any { it.id == id } } ?: throw ApiError(422, "The selected group is invalid.")
    }
    post("referral-custom-name") { c -> named(c, downline(c) + c.member).customName = c.need("custom_name") }
}
