package unnamed

import android.app.Application

class DialogViewModel(application: Application) : BaseViewModel(application) {
    val reloadEvent = EventEmitter<Unit>()

    fun refresh() = reloadEvent.emit(Unit)
}
