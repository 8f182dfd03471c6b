package unnamed

import android.app.Application

class SheetViewModel(application: Application) : BaseViewModel(application) {
    val argumentText = ValueSubject<String>()
    val screenEvents = ValueSubject<androidx.lifecycle.Lifecycle>()
    val pendingState = ValueSubject(false)
    val errorState = EventEmitter<Unit>()
}
