/*
 * The custom name input starts empty; the username, validation result, Signer and a saved event
 * complete the state.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.util.ValidateModel

/** The member's custom referral name: checked, signed and sent. */
class ReferralNameViewModel(application: Application) : BaseViewModel(application) {
    val customNameInput = ValueSubject("")
    val usernameInput = ValueSubject<String>()
    val customNameValidation = ValueSubject<ValidateModel>()
    val signer = Signer
    val savedEvent = EventEmitter<Unit>()
}
