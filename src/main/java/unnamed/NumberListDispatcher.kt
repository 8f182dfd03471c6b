/*
 * Each call rebuilds the same list object from a string and pairs every character with its index.
 */
package unnamed

import com.evneren.eightpm4d.module.bet.model.BetTwoModel

/** Fills the bet-two rows from the picked number, one digit a row. */
class NumberListDispatcher(private val kind: Int, private val list: ArrayList<BetTwoModel>, private val viewModel: BetTwoViewModel) : Listener {
    override fun accept(value: Any?) {
        // Cleared first because the same list is reused on every call; "47" gives rows (0, "4")
        // and (1, "7").
        list.clear()
        (value as String).forEachIndexed { i, c -> list.add(BetTwoModel(i, c.toString())) }
        viewModel.betList.f(list)
    }
}
