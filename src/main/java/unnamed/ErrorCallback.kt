/*
 * Both branches, kind 3 and every other kind, cast the target to BaseViewModel and the value to
 * ErrorInfo, then call handleError with true.
 */
package unnamed

import com.evneren.eightpm4d.server.response.ErrorInfo

/** API error handlers, picked by kind. */
class ErrorCallback(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            3 -> (target as BaseViewModel).handleError(value as ErrorInfo, true)
            else -> (target as BaseViewModel).handleError(value as ErrorInfo, true)
        }
    }
}
