package unnamed

import android.app.Application

class HomeNavViewModel(application: Application) : BaseViewModel(application) {
    fun reload() = reloadEvent.emit(Unit)
}
