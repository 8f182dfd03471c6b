/*
 * Two view models, each adding one ValidateModel subject to BaseViewModel, one for a full name and
 * one for a phone number.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.util.ValidateModel

class FullNameFormViewModel(application: Application) : BaseViewModel(application) {
    val fullNameValidation = ValueSubject<ValidateModel>()
}

class PhoneFormViewModel(application: Application) : BaseViewModel(application) {
    val phoneValidation = ValueSubject<ValidateModel>()
}
