/*
 * Whatever the kind, marks a PlaceBetTwoViewModel's load as succeeded. It then emits the placed
 * bet only if both data levels are non-null.
 */
package unnamed

import com.evneren.eightpm4d.server.response.JsonBetTwo

/** A request's success, handed on by kind. */
class SuccessCallbackDispatcher(val target: Any, val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            else -> {
                val viewModel = target as PlaceBetTwoViewModel
                // Set before the null checks, so the load ends as SUCCESS even when no bet data
                // comes back.
                viewModel.loadState.emit(LoadState.SUCCESS)
                (value as JsonBetTwo).data?.data?.let { viewModel.betPlacedEvent.emit(it) }
            }
        }
    }
}
