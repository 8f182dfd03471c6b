/*
 * A listener that calls load(true) on its WithdrawalViewModel target for kind 28 and does nothing
 * for any other kind.
 */
package unnamed

class LifecycleAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            28 -> (target as WithdrawalViewModel).load(true)
        }
    }
}
