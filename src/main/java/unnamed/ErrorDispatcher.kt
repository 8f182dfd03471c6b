/*
 * Kind is never read; a target that is not a BaseViewModel, or a value that is not an ErrorInfo,
 * throws ClassCastException.
 */
package unnamed

import com.evneren.eightpm4d.server.response.ErrorInfo

/** A request's failure on its view model: the message is shown unless the session expired. */
class ErrorDispatcher(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        (target as BaseViewModel).handleError(value as ErrorInfo, true)
    }
}
