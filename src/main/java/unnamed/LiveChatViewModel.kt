package unnamed

import android.app.Application

class LiveChatViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val chatEvent = EventEmitter<Unit>()

    fun loadLiveChat() = chatEvent.emit(Unit)
    fun refresh() = loadLiveChat()
}
