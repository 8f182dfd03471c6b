/*
 * State for the partnership screen: the fetched items and toggleable rows, which start null, plus
 * events for links, errors and refresh.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.JsonPartnership

class PartnershipViewModel(application: Application) : BaseViewModel(application) {
    val partnerships = ValueSubject<List<JsonPartnership.Item?>>()
    val openLinkEvent = EventEmitter<String>()
    val errorMessage = EventEmitter<String>()
    val itemList = StateHolder<ArrayList<ToggleableItem>>(null)
    val refreshEvent = EventEmitter<Unit>()
}
