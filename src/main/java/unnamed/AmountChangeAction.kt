/*
 * Listener whose kind picks the action. Kind 2 stores the text as InputViewModel's amount, kind 6
 * refreshes WithdrawalViewModel's balance, and other kinds do nothing.
 */
package unnamed

class AmountChangeAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            2 -> (target as InputViewModel).amount.emit(value.toString())
            6 -> (target as WithdrawalViewModel).refreshBalance()
        }
    }
}
