/*
 * Drives the daily check-in screen. fetchData loads the check-in cover from the downline service
 * and spreads its title, gift list and check-in flag over observable values. Clicks are handed to
 * small listener objects built from this view model and a kind number. onInit, onRefresh and
 * onRetry all take the same path, so a refresh repeats the first load. tncEvent and
 * depositDescription are other names for openWebViewEvent and checkInEvent, so observers of either
 * name see the same events.
 */
package unnamed

import com.evneren.eightpm4d.module.home.model.DailyCheckInDayReward
import com.evneren.eightpm4d.module.home.model.DailyCheckInGiftReward
import android.app.Application
import android.content.Context
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.BaseWebViewModel
import com.evneren.eightpm4d.server.response.DailyCheckInCover

/** The daily check-in: the member's attendance gifts, checking in today, terms, do not show again. */
class DailyCheckInViewModel(application: Application) : BaseViewModel(application) {
    val context: Context get() = getApplication()
    val sessionManager = CurrencyManager()
    val appPreferences = PreferenceHolder(PreferenceRepository(application))
    var dailyCheckInCover: DailyCheckInCover? = null
    val dateLiveData = ValueSubject<String>()
    val trigger = EventEmitter<Unit>()
    val titleText = ValueSubject<String>()
    val attendanceList = ValueSubject<List<DailyCheckInCover.AttendanceGift?>>()
    val attendanceGiftList = StateHolder<List<DailyCheckInCover.AttendanceGift?>>(null)
    val rewardMessageOne = ValueSubject<String>()
    val rewardMessageTwo = ValueSubject<String>()
    val checkInEnabled = ValueSubject<Boolean>()
    val closeEvent = EventEmitter<Unit>()
    val openWebViewEvent = EventEmitter<BaseWebViewModel>()
    val tncEvent get() = openWebViewEvent
    val checkInEvent = EventEmitter<String>()
    val depositDescription get() = checkInEvent
    val showRewardEvent = EventEmitter<String>()

    fun onInit() = CallbackDispatcher3(this, 15).accept(Unit)

    fun onRefresh() = onInit()

    fun onRetry() = onInit()

    fun fetchData() {
        val tag = authToken()
        request(ServiceFactory.create(DownlineApi::class.java, tag, 60L).getDailyCheckIn(), { response ->
            val cover = response.data!!
            dailyCheckInCover = cover
            titleText.emit(cover.title.orEmpty())
            attendanceGiftList.f(cover.attendanceGiftList.orEmpty())
            attendanceList.emit(cover.attendanceGiftList.orEmpty())
            // Check-in is enabled only when the member's attendance record carries an id; a null
            // record or a null id gives false.
            checkInEnabled.emit(cover.userAttendanceGifts?.id != null)
        }, { handleError(it, true) }, true, tag)
    }

    fun onAttendanceClick(index: Int) {
        // The dispatcher gets the index before the two holders are read, so the messages reflect
        // what the holders contain after it runs. An empty holder leaves its message unchanged.
        CallbackDispatcher4(this, 17).accept(index)
        dayReward.m()?.let { rewardMessageOne.emit(context.getString(R.string.day_with_value, it.day)) }
        giftReward.m()?.let { rewardMessageTwo.emit(it.gift) }
    }

    fun onCheckInClick() = SwitchConsumer(this, 12).accept(Unit)

    fun submitCheckIn() = ActionConsumer(this, 17).accept(Unit)

    fun onTncClick() = CallbackDispatcher6(this, 11).accept(Unit)

    fun onCloseClick() = closeEvent.emit(Unit)

    fun onDoNotShowAgainClick() = GroupErrorHandler(this, 9).accept(Unit)
    val dayReward = StateHolder<DailyCheckInDayReward>(null)
    val giftReward = StateHolder<DailyCheckInGiftReward>(null)
}
