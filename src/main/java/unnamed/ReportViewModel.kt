package unnamed

import android.app.Application

class ReportViewModel(application: Application) : BaseViewModel(application) {
    fun loadReport() = reloadEvent.emit(Unit)
}
