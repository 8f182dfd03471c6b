package unnamed

import com.evneren.eightpm4d.server.response.ReferralUser
import android.app.Application

class DownlineViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val refreshing = ValueSubject(false)

    fun reload() = reloadEvent.emit(Unit)
    val referralUsers = ValueSubject<List<ReferralUser?>>()
    val selectedUser = ValueSubject<ReferralUser>()
    val fetchEvent = EventEmitter<Unit>()

    fun fetchData() = fetchEvent.emit(Unit)
}
