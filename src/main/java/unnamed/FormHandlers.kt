/*
 * Listeners that route results of the referral name and transfer forms into their view models:
 * validation models go into validation subjects, errors into handleError, and success into a saved
 * or transferred event. A wrong target or value type throws ClassCastException.
 */
package unnamed

import com.evneren.eightpm4d.server.response.ErrorInfo
import com.evneren.eightpm4d.util.ValidateModel

class ModelAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        (target as ReferralNameViewModel).customNameValidation.emit(value as ValidateModel)
    }
}

class ModelCallback(private val target: Any, private val kind: Int) : Listener {
    /**
     * The value is ignored.
     */
    override fun accept(value: Any?) {
        (target as ReferralNameViewModel).savedEvent.emit(Unit)
    }
}

class ModelHandler(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        // Any kind but 5 treats the target as a TransferViewModel and ignores the value.
        when (kind) {
            5 -> (target as ReferralNameViewModel).handleError(value as ErrorInfo, true)
            else -> (target as TransferViewModel).transferredEvent.emit(Unit)
        }
    }
}

class ErrorAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        (target as TransferViewModel).handleError(value as ErrorInfo, true)
    }
}

class PhoneCheckAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        (target as TransferViewModel).phoneValidation.emit(value as ValidateModel)
    }
}

class AmountCheckAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        (target as TransferViewModel).amountValidation.emit(value as ValidateModel)
    }
}
