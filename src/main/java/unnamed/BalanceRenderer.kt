/*
 * Listener that, for kind 3, shows a String value as the withdraw screen's wallet balance; other
 * kinds do nothing.
 */
package unnamed

class BalanceRenderer(private val binding: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            3 -> (binding as WithdrawBinding).walletBalanceTextView.text = value as String
        }
    }
}
