/*
 * Bridges a dialog answer to the bet confirmation screen.
 */
package unnamed

import com.evneren.eightpm4d.module.bet.ui.activity.BetOneConfirmationActivity

/** The remove-number confirm dialog: on yes, the number at [index] leaves the bet list. */
class DialogCallbackDispatcher(val target: Any?, val index: Int) : Listener {
    override fun accept(value: Any?) {
        // Any value other than true does nothing; target must be a BetOneConfirmationActivity.
        if (value == true) (target as BetOneConfirmationActivity).removeNumber(index)
    }
}
