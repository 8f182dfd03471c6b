/*
 * Groups the withdrawal master data from one server response, with each property bound to the JSON
 * key in its annotation.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import com.evneren.eightpm4d.common.model.Num
import kotlinx.parcelize.Parcelize
import unnamed.JsonField

/**
 * The two lists are non-null but may hold null elements, and Parcelize needs UserBank and
 * BankOption to be Parcelable too.
 */
@Parcelize
data class WithdrawalMasterDataCover(
    @JsonField("balance") val balance: Num?,
    @JsonField("banks") val banks: ArrayList<UserBank?>,
    @JsonField("bank_options") val bankOptions: ArrayList<BankOption?>,
    @JsonField("rate_amount") val rateAmount: Num?,
    @JsonField("bank_holder") val bankHolder: String?,
    @JsonField("withdrawal_placeholder") val withdrawalPlaceholder: String?,
    @JsonField("max_bank_limit") val maxBankLimit: Num?
) : Parcelable
