/*
 * Kind 5 sets InputViewModel.username to the String value; kind 8 emits the WithdrawalViewModel on
 * its own bankSelectEvent; other kinds do nothing.
 */
package unnamed

class ExtraInputAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            5 -> (target as InputViewModel).username.emit(value as String)
            8 -> (target as WithdrawalViewModel).let { it.bankSelectEvent.emit(it) }
        }
    }
}
