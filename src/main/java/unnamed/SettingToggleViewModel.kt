/*
 * A view model holding one boolean subject for a toggle's state, which other code sets and reads.
 */
package unnamed

import android.app.Application

class SettingToggleViewModel(application: Application) : BaseViewModel(application) {
    val enabledState = ValueSubject<Boolean>()
}
