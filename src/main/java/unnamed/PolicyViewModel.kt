package unnamed

import android.app.Application

class PolicyViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val closeEvent = EventEmitter<Unit>()
    @JvmField
    val loadEvent = EventEmitter<Unit>()
}
