package unnamed

import com.evneren.eightpm4d.server.body.AddDepositParams
import com.evneren.eightpm4d.server.response.RootResponse

/** Success of a deposit sent with [params]; kind 1: a bank transfer, then home. */
class DepositCallback(private val target: Any, private val params: AddDepositParams, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        (target as LiveChatViewModel).depositSuccessEvent.emit((value as RootResponse).message.orEmpty())
    }
}
