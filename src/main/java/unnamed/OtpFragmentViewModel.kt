/*
 * View model for the OTP step. It keeps the entered password and the validation results for
 * password, full name and form, and it emits social-login, mobile-error and resend events.
 * DeviceStore reads the saved push token.
 */
package unnamed

import com.evneren.eightpm4d.util.ValidateModel
import android.app.Application
import com.evneren.eightpm4d.module.authenticate.model.SocialRegisterModel

class OtpFragmentViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val deviceStore = DeviceStore()
    @JvmField
    val socialLoginEvent = EventEmitter<SocialRegisterModel>()

    fun loginWithSocial(model: SocialRegisterModel) = socialLoginEvent.emit(model)
    val password = StateHolder<String>(null)
    val passwordValidation = ValueSubject<ValidateModel>()

    val mobileError = EventEmitter<String>()
    val resendEvent = EventEmitter<Unit>()
    val fullNameValidation = ValueSubject<ValidateModel>()
    val validationResult = ValueSubject<ValidateModel>()
}

/** The push token of this device, as last fetched. */
class DeviceStore {
    /**
     * Null when no PreferenceRepository has been built yet or when nothing is saved under
     * FCM_TOKEN.
     */
    fun getFcmToken(): String? = PreferenceRepository.instance?.get(null, "FCM_TOKEN")
}
