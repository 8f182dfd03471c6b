/*
 * Success callback for an order detail request: it marks the load SUCCESS and, when the response
 * carries data, emits that data as a ReBetCover. Every kind takes the same path.
 */
package unnamed

import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.server.response.ReBetCover

/** Order API results, picked by kind: 3 is the re-bet check, whose cover opens the re-bet. */
class OrderSuccessHandler(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        val vm = target as OrderDetailViewModel
        vm.loadState.emit(LoadState.SUCCESS)
        (value as JsonData<*>).data?.let { vm.reBetCoverEvent.emit(it as ReBetCover) }
    }
}
