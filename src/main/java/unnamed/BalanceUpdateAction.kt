/*
 * Listener for app-wide change events delivered as key/value pairs.
 */
package unnamed

import com.evneren.eightpm4d.common.model.Num

class BalanceUpdateAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        // Only kind 3 acts, and only on the WALLET_BALANCE key; a value that is not a Pair throws
        // ClassCastException.
        when (kind) {
            // Another screen changed the balance: show the new one.
            3 -> (value as Pair<*, *>).takeIf { it.first == "WALLET_BALANCE" }
                ?.let { (target as WithdrawalViewModel).showBalance(it.second as Num) }
        }
    }
}
