package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.HistoryData
import com.evneren.eightpm4d.module.wallet.model.HistoryDetailBottomModel

class OrderHistoryViewModel(application: Application) : BaseViewModel(application) {
    val modelList = ValueSubject<ArrayList<HistoryData?>>()
    val typeLiveData = ValueSubject<String>()
    val orderLiveData = EventEmitter<HistoryData>()
    val historyDetailBottomLiveData = EventEmitter<HistoryDetailBottomModel>()
}
