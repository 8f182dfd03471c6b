package unnamed

import android.app.Application

class RemarkViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val remark = ValueSubject<String>()

    fun fetchData() = reloadEvent.emit(Unit)
    val isLoading = ValueSubject(false)

    fun load() = fetchData()
}
