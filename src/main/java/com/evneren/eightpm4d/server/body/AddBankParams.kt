/*
 * Request body for adding a bank account, with each field tied to the JSON key named in its
 * annotation. The fields are private, so callers change them only through the setters. Only the
 * account name and number can be read back.
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

class AddBankParams(
    @JsonField("bank_id") private var bankId: String?,
    @JsonField("account_name") private var accountName: String?,
    @JsonField("account_number") private var accountNumber: String?,
    @JsonField("signature") private var signature: String?,
) {
    fun setBankId(value: String?) { bankId = value }
    fun setAccountName(value: String?) { accountName = value }
    fun setAccountNumber(value: String?) { accountNumber = value }
    fun setSignature(value: String?) { signature = value }
    fun getAccountName() = accountName
    fun getAccountNumber() = accountNumber
}
