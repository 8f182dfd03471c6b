package unnamed

import android.app.Application

class RefreshViewModel(application: Application) : BaseViewModel(application) {

    fun reload() = reloadEvent.emit(Unit)

    fun fetchData() = reload()
}
