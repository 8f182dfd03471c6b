package unnamed

import android.app.Application

class DailyCheckInViewModel(application: Application) : BaseViewModel(application) {
    val appPreferences = PreferenceHolder(PreferenceRepository(application))
    fun fetchData() = reloadEvent.emit(Unit)
}
