package unnamed

import android.app.Application

/** A paged list whose filter can be switched on; a reload starts again from the chosen page. */
class ListingViewModel(application: Application) : BaseViewModel(application) {
    val enabledState = ValueSubject<Boolean>()
    val reloadEvent = EventEmitter<Boolean>()

    fun selectPage(page: Int) = currentPage.emit(page)

    fun reload(showLoading: Boolean) = reloadEvent.emit(showLoading)
}
