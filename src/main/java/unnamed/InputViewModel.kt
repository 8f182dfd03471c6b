package unnamed

import android.app.Application

class InputViewModel(application: Application) : BaseViewModel(application) {
    val progressVisible = ValueSubject<Boolean>()
    val fetchEvent = EventEmitter<Unit>()

    fun fetchData() = fetchEvent.emit(Unit)
}
