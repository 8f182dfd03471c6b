/*
 * A view model holding cache text and an event that closes the screen.
 */
package unnamed

import android.app.Application

class CacheViewModel(application: Application) : BaseViewModel(application) {
    val cacheText = ValueSubject<String>()
    val closeEvent = EventEmitter<Unit>()
}
