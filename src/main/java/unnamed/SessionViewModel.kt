package unnamed

import android.app.Application

class SessionViewModel(application: Application) : BaseViewModel(application) {
    val reloadEvent = EventEmitter<Unit>()

    fun reload() = reloadEvent.emit(Unit)
}
