package unnamed

import android.app.Application

class LiveChatViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val chatEvent = EventEmitter<Unit>()

    fun loadLiveChat() = chatEvent.emit(Unit)
    val signer get() = Signer
    val appsFlyerTracker get() = AppsFlyerTracker
}
