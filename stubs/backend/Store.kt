// Stand-in for the app's backend server: its in-memory data (members, wallets, groups, commissions).
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

object Store {
    var base = ""
    var latestVer = "1.0.3"
    var forceUpdateVer = "1.0.0"
    var affiliate = true

    class Member(
        val id: Int, var name: String, val mobile: String, var password: String,
        var referrerId: Int? = null, var groupId: Int? = null, var balance: Double = 0.0,
        val createdDate: String = today(), var email: String? = null,
    ) {
        val username = "m$mobile"
        var token: String? = null
        var fcmToken: String? = null
        var customName: String? = null
        var lastDepositDate: String? = null
    }

    class Group(val id: Int, val name: String, val rate: Double, val sideCommPlan: Any? = null)

    class Commission(val id: Int, val memberId: Int, val username: String, val turnover: Double, val rate: Double, val date: String) {
        val amount get() = turnover * rate / 100
    }

    val members = ArrayList<Member>()
    val groups = ArrayList<Group>()
    val commissions = ArrayList<Commission>()

    init {
        reset()
    }

    /** Back to the seed data: one member with two downline members, two groups and one commission. */
    fun reset() {
        members.clear(); groups.clear(); commissions.clear()
        affiliate = true
        members += Member(1, "Test Member", "0123456789", "test1234", balance = 1000.0, email = "test@example.com")
        groups += listOf(Group(1, "Standard", 1.0), Group(2, "Premium", 2.0))
        val downline = Member(2, "Downline One", "0123000001", "test1234", 1, 1, 50.0, "2024-01-15")
        members += listOf(downline, Member(3, "Downline Two", "0123000002", "test1234", 1, 1))
        commissions += Commission(1, 1, downline.username, 500.0, 1.0, "2024-02-01")
    }

    fun today(): String = SimpleDateFormat("yyyy-MM-dd").format(Date())

    fun login(mobile: String, password: String): Member {
        val m = members.find { it.mobile == mobile && it.password == password }
            ?: throw ApiError(422, "Invalid mobile number or password.", mapOf("mobile" to "Invalid mobile number or password."))
        m.token = UUID.randomUUID().toString()
        return m
    }

    fun user(m: Member) = mapOf(
        "id" to m.id, "username" to m.username, "name" to m.name, "mobile" to m.mobile, "email" to m.email,
        "balance" to m.balance, "currency" to "MYR", "access_token" to m.token, "select_package_flag" to false,
        "affiliate_group_name" to groups.find { it.id == m.groupId }?.name,
    )

    fun referralUser(m: Member) = mapOf(
        "user_id" to m.id, "username" to m.username, "name" to m.name, "custom_name" to m.customName,
        "created_date" to m.createdDate, "last_deposit_date" to m.lastDepositDate,
        "affiliate_group_name" to groups.find { it.id == m.groupId }?.name,
        "total_turnover" to commissions.filter { it.memberId == m.referrerId && it.username == m.username }.sumOf { it.turnover },
    )

    fun group(g: Group, m: Member) = mapOf("id" to g.id, "name" to g.name, "rate" to g.rate,
        "side_comm_plan" to g.sideCommPlan, "link" to "${base}register?ref=${m.username}&group=${g.id}")
}
