package unnamed

import android.app.Application
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.server.response.Currency
import com.evneren.eightpm4d.util.ValidateModel

/** Moves wallet credit to another member, found by username or by mobile number. */
class TransferViewModel(application: Application) : BaseViewModel(application) {
    val usernameInput = ValueSubject("")
    val phoneInput = ValueSubject("")
    val amountInput = ValueSubject("")
    val phoneValidation = ValueSubject(ValidateModel(R.string.phone_number_is_required, true))
    val amountValidation = ValueSubject<ValidateModel>()
    val currency = ValueSubject<Currency>()
    val transferredEvent = EventEmitter<Unit>()
}
