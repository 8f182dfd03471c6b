package unnamed

class MobileChangeAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            4 -> (target as WithdrawalViewModel).submit()
        }
    }
}
