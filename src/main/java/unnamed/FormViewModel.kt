package unnamed

import com.evneren.eightpm4d.server.response.ReferralUser
import android.app.Application

class FormViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val refreshing = ValueSubject(false)

    fun reload() = reloadEvent.emit(Unit)
    val referralList = eo<List<ReferralUser?>>(null)
    val selectedReferral = eo<ReferralUser>(null)
}
