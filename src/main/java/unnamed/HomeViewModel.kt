package unnamed

import com.evneren.eightpm4d.server.response.JsonGetDownline
import com.evneren.eightpm4d.server.response.HomeCover
import com.evneren.eightpm4d.server.response.EventProduct
import com.evneren.eightpm4d.server.response.Announcements
import android.app.Application

class HomeViewModel(application: Application) : BaseViewModel(application) {
    fun refreshHome() = reloadEvent.emit(Unit)
    val eventProducts = ValueSubject<ArrayList<EventProduct?>>()
    val currencyManager = CurrencyManager()
    val dailyCheckInLiveData = EventEmitter<Unit>()
    val homeCoverLiveData = ValueSubject<HomeCover>()
    val announcementLiveData = EventEmitter<ArrayList<Announcements?>>()
    val downline = ValueSubject<JsonGetDownline.Data>()
}
