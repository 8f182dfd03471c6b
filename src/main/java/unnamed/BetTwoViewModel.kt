package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.BetTwoData
import com.evneren.eightpm4d.module.bet.model.BetTwoModel

class BetTwoViewModel(application: Application) : BaseViewModel(application) {
    val sessionManager = SessionManager
    val navigator = EventManager
    val balanceLiveData = ValueSubject<String>()
    val placeBetLiveData = ValueSubject<BetTwoData>()
    val selectedNumber = StateHolder<String>(null)
    val betList = StateHolder<ArrayList<BetTwoModel>>(null)
    val betTwoData = ValueSubject<BetTwoData>()
    val toggleState = ValueSubject<Boolean>()
    @JvmField
    val triggerEvent = EventEmitter<Unit>()
    val selectedPosition = ValueSubject(-1)
    val editing = ValueSubject(false)
    val isExpanded = ValueSubject(false)

    fun setLoading(loading: Boolean) = isRefreshing.f(loading)

    fun selectPosition(position: Int) = selectedPosition.emit(position)

    fun setEditing(isEditing: Boolean) = editing.emit(isEditing)

    /** Puts [value] into row [position]; [notify] hands the changed list to observers. */
    fun updateField(position: Int, value: String, notify: Boolean) {
        val list = betList.value ?: return
        list[position].value = value
        if (notify) betList.emit(list)
    }

    fun refreshState(isEditing: Boolean) = setEditing(isEditing)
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

    val inputText = ValueSubject<String>()

    /** Puts the quick [amount] into the selected row. */
    fun applyAmount(amount: Int) {
        selectedPosition.value?.takeIf { it >= 0 }?.let { updateField(it, amount.toString(), true) }
    }

    fun updateText(text: String) = inputText.emit(text)
    val resultEvent = EventEmitter<Unit>()
}
