package unnamed

import android.app.Application

class AccountViewModel(application: Application) : BaseViewModel(application) {
    val reloadEvent = EventEmitter<Unit>()

    fun fetchData() = reloadEvent.emit(Unit)
}
