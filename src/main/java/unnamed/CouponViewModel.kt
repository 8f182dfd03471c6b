/*
 * Polls the version endpoint to learn when maintenance has ended, and offers a refresh event.
 */
package unnamed

import android.app.Application

class CouponViewModel(application: Application) : BaseViewModel(application) {
    val maintenanceEndedEvent = EventEmitter<Unit>()

    /** The backend answers again once its maintenance is over. */
    fun checkMaintenanceStatus() {
        val tag = authToken()
        // Any successful reply counts as maintenance ending; failures are dropped silently.
        request(ServiceFactory.create(AppApi::class.java, tag, 60L).getLatestVersion("android"), { maintenanceEndedEvent.emit(Unit) }, {}, false, tag)
    }

    val refreshEvent = EventEmitter<Unit>()
}
