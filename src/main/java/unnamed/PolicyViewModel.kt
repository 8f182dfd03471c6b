/*
 * State for the policy screen: the web content to show, and events for load, close, confirm,
 * success and error. contentLoader is the view model itself.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.base.BaseWebViewModel

class PolicyViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val closeEvent = EventEmitter<Unit>()
    @JvmField
    val loadEvent = EventEmitter<Unit>()
    val sessionManager = SessionManager
    val errorMessage = EventEmitter<String>()
    val successEvent = EventEmitter<Unit>()
    val contentLoader get() = this

    /** Loads the policy content again. */
    fun refresh() = loadEvent.emit(Unit)
    val policyContent = ValueSubject<BaseWebViewModel>()
    val confirmEvent = EventEmitter<Unit>()
}
