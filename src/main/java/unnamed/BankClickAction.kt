/*
 * Listener that, for kind 3, stores a tapped bank's Int position as WithdrawalViewModel's
 * selectedBank.
 */
package unnamed

class BankClickAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            3 -> (target as WithdrawalViewModel).selectedBank.emit(value as Int)
        }
    }
}
