package unnamed

import android.app.Application

class FormValidationViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val errorSubject = ValueSubject(false)

    fun fetchData() = reloadEvent.emit(Unit)
    val clearEvent = eo<Unit>(null)
    val startDate = eo<String>(null)
    val endDate = eo<String>(null)
    val commissions = ValueSubject<List<Any?>>()
    val selectedCommission = ValueSubject<Any>()
    val message = ValueSubject<String>()
    val formInput = eo<String>(null)
}
