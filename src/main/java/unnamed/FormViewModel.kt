package unnamed

import com.evneren.eightpm4d.server.response.ReferralUser
import android.app.Application

class FormViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val refreshing = ValueSubject(false)

    fun reload() = reloadEvent.emit(Unit)
    val referralList = eo<List<ReferralUser?>>(null)
    val selectedReferral = eo<ReferralUser>(null)
    val submitEvent = EventEmitter<Unit>()
    val firstField = ValueSubject<String>()
    val secondField = ValueSubject<String>()
    val firstFieldError = EventEmitter<Unit>()
    val secondFieldError = EventEmitter<Unit>()
    val progressVisible = ValueSubject<Boolean>()
    val inputText = ValueSubject<String>()
    val isSubmitEnabled = ValueSubject<Boolean>()

    fun fetchData() = reload()

    fun submit() = submitEvent.emit(Unit)
}
