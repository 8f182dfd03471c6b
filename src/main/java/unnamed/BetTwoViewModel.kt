package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.BetTwoData
import com.evneren.eightpm4d.module.bet.model.BetTwoModel

class BetTwoViewModel(application: Application) : BaseViewModel(application) {
    val selectedNumber = eo<String>(null)
    val betList = eo<ArrayList<BetTwoModel>>(null)
    val betTwoData = ValueSubject<BetTwoData>()
    val selectedPosition = ValueSubject<Int>()
    val isEditing = ValueSubject<Boolean>()

    fun setLoading(loading: Boolean) = isRefreshing.f(loading)

    fun selectPosition(position: Int) = selectedPosition.emit(position)

    fun setEditing(editing: Boolean) = isEditing.emit(editing)
}
