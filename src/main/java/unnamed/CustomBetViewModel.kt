/*
 * Holds bet parameters, round data and pool image URLs; reload signals observers through
 * reloadEvent.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.body.CustomPlaceBetParam

class CustomBetViewModel(application: Application) : BaseViewModel(application) {
    val placeBetParam = ValueSubject<CustomPlaceBetParam>()
    val displayText = ValueSubject<String>()
    val roundDataList = ValueSubject<ArrayList<String?>>()
    val poolImageUrls = ValueSubject<ArrayList<String?>>()

    fun reload() = reloadEvent.emit(Unit)
}
