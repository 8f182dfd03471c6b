package unnamed

import android.app.Application

class CopyTextViewModel(application: Application) : BaseViewModel(application) {
    val sourceText = ValueSubject<String>()
    val copyEvent = EventEmitter<String>()
}
