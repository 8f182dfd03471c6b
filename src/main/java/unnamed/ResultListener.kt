/*
 * Kinds other than 0 and 1 do nothing.
 */
package unnamed

import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.server.response.RootResponse

/** Success handlers, picked by kind: 0 daily check-in done, 1 gateway deposit made (data: its page). */
class ResultListener(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> (target as DailyCheckInViewModel).run {
                // A missing message becomes empty text rather than null.
                showRewardEvent.emit((value as RootResponse).message.orEmpty())
                // The reward message is emitted before the data reloads.
                fetchData()
            }
            // The response's data must be a String, or the cast throws.
            1 -> (target as LiveChatViewModel).gatewayPageEvent.emit(com.evneren.eightpm4d.base.BaseWebViewModel(com.evneren.eightpm4d.R.string.deposit, null, (value as JsonData<*>).data as String))
        }
    }
}
