package unnamed

import com.evneren.eightpm4d.base.BaseWebViewModel
import com.evneren.eightpm4d.module.home.model.HomeMenuModel
import android.app.Application

class HomeViewModel(application: Application) : BaseViewModel(application) {
    fun refreshHome() = reloadEvent.emit(Unit)
    val menuItems = ValueSubject<List<HomeMenuModel?>>()
    val openWebViewEvent = EventEmitter<BaseWebViewModel>()
    val openBetOneEvent = EventEmitter<Unit>()
    val openBetTwoEvent = EventEmitter<Unit>()
    val openBetThreeEvent = EventEmitter<Unit>()
    val openOrdersEvent = EventEmitter<Unit>()
    val openReferralEvent = EventEmitter<Unit>()
    val sessionRepository get() = SessionManager
    val eventManager get() = EventManager
}
