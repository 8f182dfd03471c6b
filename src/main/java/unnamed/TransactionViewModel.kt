package unnamed

import android.app.Application

class TransactionViewModel(application: Application) : BaseViewModel(application) {
    val reloadEvent = EventEmitter<Unit>()

    fun reload() = reloadEvent.emit(Unit)
}
