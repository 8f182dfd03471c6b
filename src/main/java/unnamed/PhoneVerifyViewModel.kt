/*
 * Holds the phone number typed on the verification screen.
 */
package unnamed

import android.app.Application

class PhoneVerifyViewModel(application: Application) : BaseViewModel(application) {
    val phoneInput = ValueSubject<String>()
}
