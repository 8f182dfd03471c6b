/*
 * Whatever the kind, hands a bet-two response's inner data to BetTwoViewModel and then clears its
 * loading flag.
 */
package unnamed

import com.evneren.eightpm4d.server.response.JsonBetTwo

class SuccessDispatcher(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            else -> {
                val viewModel = target as BetTwoViewModel
                (value as JsonBetTwo).data?.data?.let { viewModel.betTwoData.emit(it) }
                // This runs outside the null check, so loading ends even when the response carries
                // no data.
                viewModel.setLoading(false)
            }
        }
    }
}
