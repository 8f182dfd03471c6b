/*
 * Form state over BaseViewModel: an error flag that starts false, date and input holders that
 * start null, subjects for the commission list and the selected commission, and a message.
 */
package unnamed

import android.app.Application

class FormValidationViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val errorSubject = ValueSubject(false)

    fun fetchData() = reloadEvent.emit(Unit)
    val clearEvent = StateHolder<Unit>(null)
    val startDate = StateHolder<String>(null)
    val endDate = StateHolder<String>(null)
    val commissions = ValueSubject<List<Any?>>()
    val selectedCommission = ValueSubject<Any>()
    val message = ValueSubject<String>()
    val formInput = StateHolder<String>(null)
}
