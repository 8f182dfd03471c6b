/*
 * submitData checks the mobile number, signals the screen through clickEvent, then requests a
 * reset for the currency's mobile code joined to the number. On success it emits the app's
 * confirmation text on resetSuccessEvent.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.util.ValidateModel
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.server.body.ResetPasswordParams

/** Reset password by mobile: the backend sends a new password to a known mobile. */
class ResetPasswordViewModel(application: Application) : BaseViewModel(application) {
    val mobileNo = StateHolder<CharSequence>(null)
    @JvmField
    val passwordInput = ValueSubject<String>()

    val clickEvent = EventEmitter<Any>()
    val resetSuccessEvent = EventEmitter<String>()
    /**
     * The currency is captured once, when the view model is built.
     */
    val currency = StateHolder(CurrencyManager().selectedCurrency())
    val mobileValidation = ValueSubject<ValidateModel>()

    /**
     * Marks loading as successful with no request.
     */
    fun onReady() = loadState.emit(LoadState.SUCCESS)

    fun submitData() {
        val mobile = mobileNo.value?.toString().orEmpty()
        // A null or empty input emits ErrorEvent and returns without sending a request.
        if (mobile.isEmpty()) return clickEvent.emit(ErrorEvent)
        clickEvent.emit(SubmitEvent)
        // The code comes from a new CurrencyManager at submit time, not from the currency field.
        // With code "12" and input "3456" the request carries "123456", and a missing currency
        // gives no prefix.
        val code = CurrencyManager().selectedCurrency()?.mobileCode.orEmpty()
        val tag = authToken()
        // Failures go to handleError with true.
        request(ServiceFactory.create(PasswordApi::class.java, tag, 60L).resetPassword(ResetPasswordParams(code + mobile)), {
            resetSuccessEvent.emit(getApplication<Application>().getString(R.string.reset_password_sent))
        }, { handleError(it, true) }, true, tag)
    }
}

/**
 * Marker sent on clickEvent when a request is about to start.
 */
object SubmitEvent

/**
 * Marker sent on clickEvent when the number is missing.
 */
object ErrorEvent
