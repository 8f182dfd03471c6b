/*
 * Resets paging and then signals a reload; ReloadViewModel is another name for the same class.
 */
package unnamed

import android.app.Application

/** A list that pull-to-refresh loads again from its first page. */
open class PullRefreshViewModel(application: Application) : BaseViewModel(application) {
    val refreshEvent = EventEmitter<Unit>()

    fun refresh() {
        // Paging resets before the event fires, so listeners that load on it see page 1 with more
        // pages allowed.
        currentPage.emit(1)
        isLastPage.emit(false)
        refreshEvent.emit(Unit)
    }
}

typealias ReloadViewModel = PullRefreshViewModel
