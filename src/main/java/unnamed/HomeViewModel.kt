package unnamed

import android.app.Application

class HomeViewModel(application: Application) : BaseViewModel(application) {
    fun refreshHome() = reloadEvent.emit(Unit)
}
