/*
 * Request body that removes a bank account by account number, together with the password.
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

class RemoveBankParam(
    @JsonField("account_no") var accountNo: String?,
    @JsonField("password") var password: String?,
)
