/*
 * Error callback for a load: it re-enables refresh, sets loadState to ERROR, then passes the
 * value, which must be an ErrorInfo, to handleError with true.
 */
package unnamed

import com.evneren.eightpm4d.server.response.ErrorInfo

class LoadErrorHandler(val target: Any, val kind: Int) : Listener {
    override fun accept(value: Any?) {
        val viewModel = target as BaseViewModel
        viewModel.refreshEnabled.value = true
        viewModel.loadState.value = LoadState.ERROR
        viewModel.handleError(value as ErrorInfo, true)
    }
}
