/*
 * For kind 5, passes a downline response's data to HomeViewModel's downline. Null data emits
 * nothing, and other kinds do nothing.
 */
package unnamed

import com.evneren.eightpm4d.server.response.JsonGetDownline

/** API success handlers, picked by kind. */
class SuccessCallback(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            5 -> (value as JsonGetDownline).data?.let { (target as HomeViewModel).downline.emit(it) }
        }
    }
}
