package unnamed

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.server.body.TransferUserWalletParams
import com.evneren.eightpm4d.server.response.Currency

class InputViewModel(application: Application) : BaseViewModel(application) {
    val refreshEvent = EventEmitter<Unit>()

    fun refresh() = refreshEvent.emit(Unit)
    val progressVisible = ValueSubject<Boolean>()
    val fetchEvent = EventEmitter<Unit>()

    fun fetchData() = fetchEvent.emit(Unit)
    val disposable = ValueSubject<Lifecycle>()
    val currencyLiveData = ValueSubject(PreferenceRepository.instance?.getObject(PreferenceRepository.CURRENCY, Currency::class.java))
    val currencyEvent = EventEmitter<Currency>()
    val username = ValueSubject<String>()
    val mobile = ValueSubject("")
    val amount = ValueSubject("")
    /** The amount field's error, "" when there is none. */
    val amountLiveData = ValueSubject<String>()
    /** The mobile field's error, "" when there is none. */
    val statusEvent = EventEmitter<String>()
    val messageEvent = EventEmitter<String>()
    val finishEvent = EventEmitter<Unit>()

    private fun text(id: Int) = getApplication<Application>().getString(id)

    /** Checks the mobile (unless a username was given) and the amount, then transfers. */
    fun transfer() {
        val phone = mobile.value.orEmpty()
        val mobileError = when {
            !username.value.isNullOrEmpty() -> ""
            phone.isEmpty() -> text(R.string.mobile_is_required)
            !phone.matches(Regex("\\d{8,12}")) -> text(R.string.invalid_mobile_format)
            else -> ""
        }
        val amountError = when {
            amount.value.isNullOrEmpty() -> text(R.string.amount_is_required)
            (amount.value!!.toDoubleOrNull() ?: 0.0) <= 0.0 -> text(R.string.invalid_amount)
            else -> ""
        }
        statusEvent.emit(mobileError)
        amountLiveData.emit(amountError)
        if (mobileError.isNotEmpty() || amountError.isNotEmpty()) return
        val params = TransferUserWalletParams(null, username.value, amount.value)
        if (username.value.isNullOrEmpty()) params.phoneNumber = currencyLiveData.value?.mobileCode.orEmpty() + phone
        request(ServiceFactory.create(WalletApi::class.java, authToken(), 60).transfer(params), {
            messageEvent.emit(it.message ?: "")
            finishEvent.emit(Unit)
        }, {
            handleError(it, false)
            messageEvent.emit(it.message ?: it.errorType.name)
        }, true, "transfer")
    }
}
