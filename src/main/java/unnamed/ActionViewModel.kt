/*
 * View model exposing actionEvent; performAction emits Unit on it.
 */
package unnamed

import android.app.Application

class ActionViewModel(application: Application) : BaseViewModel(application) {
    val actionEvent = EventEmitter<Unit>()

    fun performAction() = actionEvent.emit(Unit)
}
