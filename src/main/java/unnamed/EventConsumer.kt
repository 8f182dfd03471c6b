/*
 * Kind 15 passes the Boolean value, the amount-required message, null and 2 to validateRequired,
 * which writes into the live chat amountValidation.
 */
package unnamed

import com.evneren.eightpm4d.R

/** Input checks, picked by kind. */
class EventConsumer(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            15 -> ValidationHelper.validateRequired(R.string.amount_is_required, value as Boolean, null, 2, (target as LiveChatViewModel).amountValidation)
        }
    }
}
