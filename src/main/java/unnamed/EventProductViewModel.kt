/*
 * State for the event products screen: the product list, emitters for a product promise and for a
 * web view model, and getters that pass through to the shared EventManager and SessionManager.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.EventProduct
import com.evneren.eightpm4d.base.BaseWebViewModel

class EventProductViewModel(application: Application) : BaseViewModel(application) {
    val eventProductModelList = ValueSubject<ArrayList<EventProduct?>>()
    val eventBus get() = EventManager
    val getEventProductPromiseShow = EventEmitter<EventProduct>()
    val webViewLiveData = EventEmitter<BaseWebViewModel>()
    val sessionRepository get() = SessionManager
}
