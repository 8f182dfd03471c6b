// Stand-in for the app's backend server: the auth routes (reset password, social register).
package backend

fun Backend.authRoutes() {
    post("reset-password") { c ->
        val mobile = c.need("mobile")
        Store.members.find { mobile.endsWith(it.mobile) } ?: throw ApiError(422, "Mobile number not found.", mapOf("mobile" to "Mobile number not found."))
    }
    post("social-register") { c ->
        val email = c.str("email")
        val m = Store.members.find { it.email != null && it.email == email }
            ?: Store.Member(Store.members.size + 1, c.need("name"), c.str("id") ?: "", "", email = email).also { Store.members += it }
        m.token = java.util.UUID.randomUUID().toString()
        Store.user(m)
    }
}
