package unnamed

class ExtraInputAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            8 -> (target as WithdrawalViewModel).let { it.bankSelectEvent.emit(it) }
        }
    }
}
