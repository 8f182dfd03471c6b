package unnamed

import android.app.Application

class BetTwoViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val betTwoKeyboardVisible = ValueSubject(false)
    @JvmField
    val providerKeyboardVisible = ValueSubject(false)
    @JvmField
    val nextEvent = EventEmitter<Unit>()
    @JvmField
    val keyInput = EventEmitter<String>()

    fun reload(withTimer: Boolean) {
        if (withTimer) loadState.emit(LoadState.LOADING)
        reloadEvent.emit(Unit)
    }

    fun goToNext() = nextEvent.emit(Unit)

    fun onKeyboardInput(key: String) = keyInput.emit(key)
}
