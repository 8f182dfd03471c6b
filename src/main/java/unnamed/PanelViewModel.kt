/*
 * Holds whether a panel is shown, as a subject that observers can follow.
 */
package unnamed

import android.app.Application

class PanelViewModel(application: Application) : BaseViewModel(application) {
    val panelVisible = ValueSubject<Boolean>()
}
