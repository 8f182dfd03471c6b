package unnamed

import android.app.Application

class DailyCheckInViewModel(application: Application) : BaseViewModel(application) {
    fun fetchData() = reloadEvent.emit(Unit)
}
