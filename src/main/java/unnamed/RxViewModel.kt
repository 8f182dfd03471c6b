/*
 * Base view model whose fetchData only fires fetchEvent.
 */
package unnamed

import android.app.Application

open class RxViewModel(application: Application) : BaseViewModel(application) {
    val fetchEvent = EventEmitter<Unit>()

    fun fetchData() = fetchEvent.emit(Unit)
}
