/*
 * Holds whether credit transfer is enabled; loadHome only emits false on loadingEvent.
 */
package unnamed

import android.app.Application

class CreditTransferViewModel(application: Application) : BaseViewModel(application) {
    val creditTransferEnabled = ValueSubject<Boolean>()
    val loadingEvent = EventEmitter<Boolean>()

    fun loadHome() = loadingEvent.emit(false)
}
