/*
 * A view model whose one action, reload, emits Unit on the inherited reloadEvent for its
 * listeners.
 */
package unnamed

import android.app.Application

class SessionViewModel(application: Application) : BaseViewModel(application) {

    fun reload() = reloadEvent.emit(Unit)
}
