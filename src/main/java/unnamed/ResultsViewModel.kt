/*
 * Holds a results list and lottery data for screens to observe.
 */
package unnamed

import com.evneren.eightpm4d.server.response.LotteryData
import android.app.Application

class ResultsViewModel(application: Application) : BaseViewModel(application) {
    val resultList = ValueSubject<ArrayList<*>>()
    val lotteryData = ValueSubject<LotteryData>()
}
