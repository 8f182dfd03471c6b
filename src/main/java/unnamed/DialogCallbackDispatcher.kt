package unnamed

import com.evneren.eightpm4d.module.bet.ui.activity.BetOneConfirmationActivity

/** The remove-number confirmation: a yes removes row [index]. */
class DialogCallbackDispatcher(private val activity: BetOneConfirmationActivity, private val index: Int) : Listener {
    override fun accept(value: Any?) {
        if (value == true) activity.removeNumber(index)
    }
}
