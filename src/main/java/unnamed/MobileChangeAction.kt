/*
 * Kind 1 pushes the value's text into InputViewModel.mobile and kind 4 submits a
 * WithdrawalViewModel; any other kind does nothing.
 */
package unnamed

class MobileChangeAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            1 -> (target as InputViewModel).mobile.emit(value.toString())
            4 -> (target as WithdrawalViewModel).submit()
        }
    }
}
