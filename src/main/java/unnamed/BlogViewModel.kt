package unnamed

import android.app.Application

class BlogViewModel(application: Application, val preferenceRepository: PreferenceRepository, val resourceProvider: ResourceProvider) : BaseViewModel(application) {
    fun fetchData() = reloadEvent.emit(Unit)
}
