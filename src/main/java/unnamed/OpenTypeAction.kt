/*
 * Kind 3 stores the value as WithdrawalViewModel.openType; every other kind is ignored.
 */
package unnamed

class OpenTypeAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            3 -> (target as WithdrawalViewModel).openType.emit(value as OpenType)
        }
    }
}
