/*
 * Loads order history for the type held in typeLiveData and publishes the rows in modelList; the
 * remaining subjects and events carry the date range, reset, selected order and detail sheet.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.module.wallet.model.HistoryDetailBottomModel
import com.evneren.eightpm4d.server.response.HistoryData

class OrderHistoryViewModel(application: Application) : BaseViewModel(application) {
    val typeLiveData = ValueSubject<String>()
    val modelList = ValueSubject<ArrayList<HistoryData>>()
    val orderLiveData = EventEmitter<HistoryData>()
    val historyDetailBottomLiveData = EventEmitter<HistoryDetailBottomModel>()

    /**
     * Always passes 1 and 50 after the type and tags the call "history-list"; a response without a
     * list publishes an empty one, so observers never get null.
     */
    fun load() = request(ServiceFactory.create(HistoryApi::class.java, authToken(), 60L).getHistoryList(typeLiveData.value, 1, 50),
        { modelList.emit(it.data?.list ?: arrayListOf()) }, { handleError(it, true) }, true, "history-list")

    val resetEvent = EventEmitter<Unit>()
    val startDate = ValueSubject<String>()
    val endDate = ValueSubject<String>()
}
