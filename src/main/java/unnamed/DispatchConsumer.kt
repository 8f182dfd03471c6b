/*
 * Routes one result value to one of four actions picked by type: 0 feeds a Boolean into the
 * required-amount validation, 1 fills a referral row's three text views, 2 opens the withdraw
 * screen from the wallet fragment, and any other value reloads the withdrawal view model. The
 * target is cast to the class that the chosen branch needs, so a target paired with the wrong type
 * throws ClassCastException when accept runs.
 */
package unnamed

import android.content.Intent
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.eightpm4d.server.response.ReferralUser

class DispatchConsumer(
    val target: Any?,
    val type: Int
) : ResultConsumer2 {

    override fun accept(o: Any?) {
        when(type) {
            0 -> {
                target as AmountViewModel
                val isValid = o as Boolean
                ValidationHelper.validateRequired(R.string.amount_is_required, isValid, null, 2, target.amountValidation)
            }
            1 -> {
                target as ReferralItemBinding
                val data = o as ReferralUser

                target.usernameView.setTextValue(data.username)
                target.lastDepositDateView.setTextValue(data.lastDepositDate)
                target.totalTurnoverView.setTextValue(data.totalTurnover)
            }
            2 -> {
                target as WalletFragment
                target.startActivity(
                    Intent(target.requireContext(), WithdrawActivity::class.java)
                )
            }
            else -> {
                target as WithdrawalViewModel
                val result = o as Pair<String, Intent?>
                // Only an "ADD_BANK" result triggers a reload. Any other first value is ignored.
                if (result.first == "ADD_BANK") {
                    target.load(false)
                }
            }
        }
    }
}
