package unnamed

import android.app.Application
import android.content.Intent
import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.base.SpinnerOutputModel

class BetOneViewModel(application: Application) : BaseViewModel(application) {
    /** The master data kept by the splash screen: its dateList holds the draw dates to bet on. */
    val masterData = ValueSubject(SessionManager.getMasterData())
    val spinnerPicker = EventEmitter<SpinnerModel>()
    val date = ValueSubject<String>()
    val rounds = ValueSubject<ArrayList<Any?>>()
    val allRoundsRemoved = EventEmitter<Unit>()
    val numberClick = EventEmitter<String>()

    fun refresh() = reloadEvent.emit(Unit)

    fun onNumberClick(number: String) = numberClick.emit(number)

    @JvmField
    val triggerEvent = EventEmitter<Unit>()
    val selectedType = ValueSubject<String>()

    fun selectType(type: String) = selectedType.emit(type)

    init {
        // The date picked in the SpinnerPickerActivity that spinnerPicker opened.
        bindInput(EventManager.events) { (key, data) ->
            @Suppress("DEPRECATION")
            val picked = (data as? Intent)?.getParcelableExtra<SpinnerOutputModel>("OBJECT")
            if (key == "SPINNER_SELECTION" && picked?.type == SpinnerType.BET_ONE_DATE) masterData.current()?.dateList?.getOrNull(picked.position)?.let(date::emit)
        }
    }
}
