/*
 * Listeners that feed outcomes into BankViewModel. Three copy validation results into their
 * matching subjects, one signals that a bank was added, and one passes an error to handleError.
 * Each casts target to BankViewModel, so any other target throws ClassCastException.
 */
package unnamed

import com.evneren.eightpm4d.server.response.ErrorInfo
import com.evneren.eightpm4d.util.ValidateModel

class BankInputConsumer(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) = (target as BankViewModel).bankValidation.emit(value as ValidateModel)
}

class AccountNameConsumer(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) = (target as BankViewModel).accountNameValidation.emit(value as ValidateModel)
}

class AccountNumberConsumer(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) = (target as BankViewModel).accountNumberValidation.emit(value as ValidateModel)
}

class AddBankSuccessHandler(private val target: Any, private val kind: Int) : Listener {
    /**
     * The value is ignored: any success simply fires bankAddedEvent.
     */
    override fun accept(value: Any?) = (target as BankViewModel).bankAddedEvent.emit(Unit)
}

class AddBankErrorHandler(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        (target as BankViewModel).handleError(value as ErrorInfo, true)
    }
}
