/*
 * View model whose fetchData emits Unit on the inherited reloadEvent.
 */
package unnamed

import android.app.Application

class AccountViewModel(application: Application) : BaseViewModel(application) {

    fun fetchData() = reloadEvent.emit(Unit)
}
