package unnamed

import android.app.Application

class RemarkViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val remark = ValueSubject<String>()
    val historyType = ValueSubject<String>()
    val startDate = ValueSubject<String>()
    val endDate = ValueSubject<String>()
    val progressVisible = ValueSubject<Boolean>()

    fun refresh() = reloadEvent.emit(Unit)

    fun fetchData() = refresh()
}
