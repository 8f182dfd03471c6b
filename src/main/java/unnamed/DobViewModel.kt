/*
 * Adds one String subject, created with no initial value, to the base view model.
 */
package unnamed

import android.app.Application

class DobViewModel(application: Application) : BaseViewModel(application) {
    val textInput = ValueSubject<String>()
}
