/*
 * Request body that moves an amount to another user, identified by phone number and username.
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

class TransferUserWalletParams(
    @JsonField("phone_number") var phoneNumber: String?,
    @JsonField("username") var username: String?,
    @JsonField("amount") var amount: String?,
)
