// Stand-in for the app's backend server: profile, bank details, update profile, change password, remove bank.
package backend

object AccountStore {
    class Extra(var dob: String? = null, var gender: String? = null, val banks: MutableList<Map<String, Any?>> = ArrayList())

    private val extras = HashMap<Int, Extra>()
    private var nextBankId = 3

    init {
        reset()
    }

    fun reset() {
        extras.clear()
        nextBankId = 3
        extras[1] = Extra("1990-01-01", "m", arrayListOf(bank(1, "Maybank", "Test Member", "1122334455"), bank(2, "CIMB Bank", "Test Member", "9988776655")))
    }

    fun bank(id: Int, name: String, holder: String, number: String) =
        mapOf<String, Any?>("id" to id, "bank_name" to name, "account_name" to holder, "account_number" to number)

    fun extra(m: Store.Member) = extras.getOrPut(m.id) { Extra() }

    fun addBank(m: Store.Member, name: String, holder: String, number: String) = extra(m).banks.add(bank(nextBankId++, name, holder, number))

    fun profile(m: Store.Member) = Store.user(m) + mapOf("dob" to extra(m).dob, "gender" to extra(m).gender,
        "package_rank" to (Store.groups.find { it.id == m.groupId }?.name ?: "Member"), "user_banks" to extra(m).banks)
}

fun Backend.accountRoutes() {
    get("bank-details") { c -> AccountStore.profile(c.member) }
    post("remove-bank") { c ->
        c.need("password")
        val id = c.need("account_no")
        if (!AccountStore.extra(c.member).banks.removeIf { it["id"].toString() == id }) throw ApiError(404, "Bank account not found.")
    }
    post("update-profile") { c ->
        val m = c.member
        val email = c.need("email")
        if (!email.contains('@')) throw ApiError(422, "The email must be a valid email address.", mapOf("email" to "The email must be a valid email address."))
        m.name = c.need("name")
        m.email = email
        AccountStore.extra(m).apply { dob = c.str("dob") ?: dob; gender = c.str("gender") ?: gender }
        AccountStore.profile(m)
    }
    post("change-password") { c ->
        val m = c.member
        if (c.need("current_password") != m.password) throw ApiError(422, "The current password is incorrect.", mapOf("current_password" to "The current password is incorrect."))
        val new = c.need("new_password")
        if (new.length < 8) throw ApiError(422, "The new password must be at least 8 characters.", mapOf("new_password" to "The new password must be at least 8 characters."))
        if (new != c.need("confirm_password")) throw ApiError(422, "The confirm password does not match.", mapOf("confirm_password" to "The confirm password does not match."))
        m.password = new
    }
}
