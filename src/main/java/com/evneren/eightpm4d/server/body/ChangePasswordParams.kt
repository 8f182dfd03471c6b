/*
 * Request body for a password change, carrying the current, new and confirm passwords plus a hash.
 * The fields are private and can be changed only through the assign methods; nothing in the class
 * reads them back.
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

class ChangePasswordParams(
    @JsonField("current_password") private var currentPassword: String?,
    @JsonField("new_password") private var newPassword: String?,
    @JsonField("confirm_password") private var confirmPassword: String?,
    @JsonField("hash") private var hash: String?,
) {
    fun assignCurrentPassword(value: String?) { currentPassword = value }
    fun assignNewPassword(value: String?) { newPassword = value }
    fun assignConfirmPassword(value: String?) { confirmPassword = value }
    fun assignHash(value: String?) { hash = value }
}
