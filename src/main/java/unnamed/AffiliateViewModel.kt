package unnamed

import android.app.Application

class AffiliateViewModel(application: Application) : BaseViewModel(application) {
    val eventManager get() = EventManager
    val successEvent = EventEmitter<Unit>()
}
