/*
 * refresh fires the inherited reloadEvent with Unit; the view model holds nothing else.
 */
package unnamed

import android.app.Application

class DialogViewModel(application: Application) : BaseViewModel(application) {

    fun refresh() = reloadEvent.emit(Unit)
}
