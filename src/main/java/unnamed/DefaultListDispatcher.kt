/*
 * A listener that resets a bet-two list to fixed rows for any value it receives.
 */
package unnamed

import com.evneren.eightpm4d.module.bet.model.BetTwoModel

/** Fills the bet-two rows with four empty digits. */
class DefaultListDispatcher(private val kind: Int, private val list: ArrayList<BetTwoModel>, private val viewModel: BetTwoViewModel) : Listener {
    override fun accept(value: Any?) {
        list.clear()
        // Rows get indices 0 to 3, each with a null value. Clearing first means repeated calls
        // never grow the list past four.
        for (i in 0 until 4) list.add(BetTwoModel(i, null))
        viewModel.betList.f(list)
    }
}
