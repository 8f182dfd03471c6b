package unnamed

import android.app.Application

class DownlineViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val refreshing = ValueSubject(false)

    fun reload() = reloadEvent.emit(Unit)
    val searchText = ValueSubject<String>()
}
