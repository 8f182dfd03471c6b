/*
 * State and events behind the home screen. loadHome fetches the home data and, only after that
 * succeeds, the drawer data, with outcomes handed to ResultHandler instances. The subjects and
 * emitters here are what HomeFragment observes to fill the menu and open screens. From
 * construction it listens to EventManager.events. It keeps the Runnables returned by track
 * subscriptions and runs them all in onCleared before the base cleanup.
 */
package unnamed

import com.evneren.eightpm4d.base.BaseWebViewModel
import com.evneren.eightpm4d.module.home.model.HomeMenuModel
import com.evneren.eightpm4d.server.response.JsonGetDownline
import com.evneren.eightpm4d.server.response.HomeCover
import com.evneren.eightpm4d.server.response.EventProduct
import com.evneren.eightpm4d.server.response.Announcements
import android.app.Application
import android.content.Intent

class HomeViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Like startPolling, this only emits on reloadEvent; a HomeFragment bound to that event then
     * runs loadHome.
     */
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
    val eventProducts = ValueSubject<ArrayList<EventProduct?>>()
    val currencyManager = CurrencyManager()
    val dailyCheckInLiveData = EventEmitter<Unit>()
    val homeCoverLiveData = ValueSubject<HomeCover>()
    val announcementLiveData = EventEmitter<ArrayList<Announcements?>>()
    val downline = ValueSubject<JsonGetDownline.Data>()
    val sessionManager get() = SessionManager
    val isLoggedIn = ValueSubject(false)
    val scrollingMessage = ValueSubject<String>()
    val tickerText = ValueSubject<Long>()

    /**
     * Holds the Runnables returned by source.subscribe, all run once in onCleared.
     */
    private val tracked = ArrayList<Runnable>()

    /** Feeds [source] into [observer] until this view model is cleared. */
    fun track(source: IntervalObservable, observer: Listener) {
        tracked.add(source.subscribe(observer))
    }

    override fun onCleared() {
        tracked.forEach { it.run() }
        super.onCleared()
    }

    fun startPolling() = refreshHome()

    init {
        // Only events whose second value is an Intent or null are passed on, since "is Intent?"
        // also matches null.
        bindInput(EventManager.events) { if (it.second is Intent?) DispatchingCallback(this, 15).accept(it) }
    }

    /** The home data, then the drawer data whose answer gates the daily check-in and announcement popups. */
    fun loadHome() {
        // The same token builds the service and goes to both requests.
        val token = authToken()
        val api = ServiceFactory.create(HomeApi::class.java, token, 60L)
        request(api.getHome(), { home ->
            home.data?.let(homeCoverLiveData::emit)
            // Nested in the success callback, so the drawer request starts only after the home
            // request succeeds, even when home.data is null.
            request(api.getDrawerNav(), ResultHandler(this, 3), ResultHandler(this, 0), false, token)
        }, ResultHandler(this, 0), false, token)
    }
}
