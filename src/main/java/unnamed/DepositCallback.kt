/*
 * A listener that signals a completed deposit.
 */
package unnamed

import com.evneren.eightpm4d.server.body.AddDepositParams

/** Success of a deposit sent with [params]; kind 1: a bank transfer, then home. */
class DepositCallback(private val target: Any, private val params: AddDepositParams, private val kind: Int) : Listener {
    /**
     * target must be a LiveChatViewModel; its deposit success event fires with Unit for any value
     * given.
     */
    override fun accept(value: Any?) {
        (target as LiveChatViewModel).depositSuccessEvent.emit(Unit)
    }
}
