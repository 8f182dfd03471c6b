/*
 * refresh() only emits on refreshEvent; observers of that event do the work.
 */
package unnamed

import android.app.Application

class MoreViewModel(application: Application) : BaseViewModel(application) {
    val refreshEvent = EventEmitter<Unit>()

    fun refresh() = refreshEvent.emit(Unit)
}
