/*
 * Drives a withdrawal screen through ValueSubjects and EventEmitters that views observe. load
 * fetches master data and publishes the cover, its non-null banks and its balance. showBalance
 * formats the balance, or masks it while balanceHidden is true. submit checks the amount, takes
 * the bank at selectedBank from bankEvent, withdraws, then refreshes the balance before emitting
 * the server message and finishing. Every request's failure goes to onError, which calls
 * handleError and emits a text on errorEvent.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.model.Num
import com.evneren.eightpm4d.server.body.AddBankParams
import com.evneren.eightpm4d.server.response.ErrorInfo
import com.evneren.eightpm4d.server.response.UserBank
import com.evneren.eightpm4d.server.response.WithdrawalMasterDataCover

class WithdrawalViewModel(application: Application) : BaseViewModel(application) {
    val balanceProvider = EventManager
    val sessionManager = SessionManager
    val masterDataEvent = EventEmitter<WithdrawalMasterDataCover>()
    val masterData = ValueSubject<WithdrawalMasterDataCover>()
    val openType = ValueSubject<OpenType>()
    val amount = ValueSubject("")
    val selectedBank = ValueSubject(-1)
    val balance = ValueSubject<Num>()
    val balanceHidden = ValueSubject(false)

    val bankEvent = ValueSubject<List<UserBank>>()
    val bankSelectEvent = EventEmitter<WithdrawalViewModel>()
    val balanceEvent = ValueSubject<String>()
    /** The amount field's error, "" when there is none. */
    val submitEvent = EventEmitter<String>()
    val finishEvent = EventEmitter<Unit>()
    val errorEvent = EventEmitter<String>()
    val messageEvent = EventEmitter<String>()

    /**
     * Builds a new WalletApi client with the current auth token on each call.
     */
    private fun api() = ServiceFactory.create(WalletApi::class.java, authToken(), 30)

    private fun onError(error: ErrorInfo) {
        handleError(error, false)
        errorEvent.emit(error.message ?: error.errorType.name)
    }

    fun load(withTimer: Boolean) = request(api().getWithdrawalMasterData(), {
        it.data?.let { cover ->
            masterData.emit(cover)
            bankEvent.emit(cover.banks.filterNotNull())
            cover.balance?.let(::showBalance)
        }
    }, ::onError, withTimer, "withdrawal-master-data")

    fun showBalance(value: Num) {
        balance.emit(value)
        // Grouped with two decimals in the default locale, so 12345.6 gives "12,345.60" under an
        // English locale.
        balanceEvent.emit(if (balanceHidden.value == true) "****" else String.format("%,.2f", value.toDouble()))
    }

    /** Fetches the balance, shows it and tells the app; then runs [then]. */
    fun refreshBalance(then: () -> Unit = {}) = request(api().getWalletBalance(), {
        it.data?.balance?.let { value ->
            showBalance(value)
            EventManager.sendEvent("WALLET_BALANCE", value)
        }
        // Runs even when the response has no balance, so a withdrawal still reaches its message
        // and finish.
        then()
    }, ::onError, false, "wallet-balance")

    fun addBank(bankId: String?, accountNumber: String) = request(
        ServiceFactory.create(AccountApi::class.java, authToken(), 30)
            .addBank(AddBankParams(bankId, masterData.value?.bankHolder, accountNumber, null)),
        { load(false) }, ::onError, true, "add-bank",
    )

    fun submit() {
        val value = amount.value.orEmpty()
        // An empty amount emits the localized error and stops. Otherwise the empty string clears
        // that error before the request.
        if (value.isEmpty()) return submitEvent.emit(getApplication<Application>().getString(R.string.amount_is_required))
        submitEvent.emit("")
        // A missing list, or a selection of -1 or out of range, gives a null bank, and withdraw is
        // then called with a null id.
        val bank = bankEvent.value?.getOrNull(selectedBank.value ?: -1)
        request(api().withdraw(bank?.id, value), { response ->
            refreshBalance {
                messageEvent.emit(response.message ?: "")
                finishEvent.emit(Unit)
            }
        }, ::onError, true, "withdraw")
    }
}
