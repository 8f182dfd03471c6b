package unnamed

import android.app.Application
import com.evneren.eightpm4d.base.SpinnerModel

class BetOneViewModel(application: Application) : BaseViewModel(application) {
    val masterData = ValueSubject<MasterData>()
    val spinnerPicker = EventEmitter<SpinnerModel>()

    /** The bet-one master data: the draw dates to bet on. */
    class MasterData(val dateList: List<String?>?)
    val rounds = ValueSubject<ArrayList<Any?>>()
    val allRoundsRemoved = EventEmitter<Unit>()
    val numberClick = EventEmitter<String>()

    fun refresh() = reloadEvent.emit(Unit)

    fun onNumberClick(number: String) = numberClick.emit(number)
}
