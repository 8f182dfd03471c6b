package unnamed

import android.app.Application

class RemarkViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val remark = ValueSubject<String>()
    val transactionType = ValueSubject<String>()

    fun refresh() = reloadEvent.emit(Unit)
}
