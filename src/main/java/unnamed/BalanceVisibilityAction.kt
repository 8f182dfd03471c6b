/*
 * Listener that, for kind 1, toggles whether the withdraw screen hides its balance.
 */
package unnamed

class BalanceVisibilityAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            1 -> with(target as WithdrawalViewModel) {
                // Null counts as shown, so the first tap hides the balance.
                balanceHidden.emit(balanceHidden.value != true)
                // Redraws the last balance so the new setting shows at once; if no balance has
                // arrived yet, there is nothing to redraw.
                balance.value?.let(::showBalance)
            }
        }
    }
}
