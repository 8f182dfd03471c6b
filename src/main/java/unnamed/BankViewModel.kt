/*
 * Holds the add-bank form's state: input texts, their validation results, the bank names, the
 * picked index and options, and an event fired once a bank is added. BankHandlers' listeners write
 * the validation results and the added event. Signer and ServiceFactory are exposed as properties.
 */
package unnamed

import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.util.ValidateModel
import com.evneren.eightpm4d.server.response.BankOption
import android.app.Application
import com.evneren.eightpm4d.server.response.UserBank

class BankViewModel(application: Application) : BaseViewModel(application) {
    /**
     * JvmField lets Java callers read bankList as a field rather than through a getter.
     */
    @JvmField
    val bankList = StateSubject<ArrayList<String>>()
    val bankInput = ValueSubject<String>()
    val accountNameInput = ValueSubject<String>()
    val accountNumberInput = ValueSubject<String>()
    val bankValidation = ValueSubject<ValidateModel>()
    val accountNameValidation = ValueSubject<ValidateModel>()
    val accountNumberValidation = ValueSubject<ValidateModel>()
    val selectedBankIndex = ValueSubject<Int>()
    val bankOptions = ValueSubject<List<BankOption?>>()
    val signatureGenerator get() = Signer
    val apiClient get() = ServiceFactory
    val bankAddedEvent = EventEmitter<Unit>()
    val inputText = ValueSubject<String>()
    val nameInput = ValueSubject<String>()
    val nameValidation = ValueSubject<ValidateModel>()
    val bankSpinner = ValueSubject<SpinnerModel>()
}
