package unnamed

import android.app.Application

class TransactionViewModel(application: Application) : BaseViewModel(application) {

    fun reload() = reloadEvent.emit(Unit)
}
