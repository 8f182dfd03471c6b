/*
 * Kind 3 finishes the activity; kind 6 writes the value's text to the withdrawal amount, with null
 * becoming "null".
 */
package unnamed

class FinishAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            3 -> (target as BaseActivity).finish()
            6 -> (target as WithdrawalViewModel).amount.emit(value.toString())
        }
    }
}
