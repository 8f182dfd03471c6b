/*
 * Holds the add-member form's state: inputs, their validation results, the loaded affiliate groups
 * and the chosen group. fetchData loads the groups into affiliateGroups. GroupClickHandler later
 * reads that list to build the picker, which it emits on saveSuccess.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.server.response.GetAffiliateGroupData
import com.evneren.eightpm4d.server.response.Currency
import com.evneren.eightpm4d.util.ValidateModel

class AffiliateViewModel(application: Application) : BaseViewModel(application) {
    val textInput = ValueSubject<String>()
    val eventManager get() = EventManager
    val successEvent = EventEmitter<Unit>()
    val currency = StateHolder<Currency>(null)
    val affiliateGroups = ValueSubject<ArrayList<GetAffiliateGroupData?>>()
    val selectedAffiliateGroup = ValueSubject<GetAffiliateGroupData>()
    val mobileValidation = ValueSubject<ValidateModel>()

    /** Loads the affiliate groups a new member can join. */
    fun fetchData() {
        // The value from authToken is used twice: to build the service and as the last argument to
        // request.
        val tag = authToken()
        request(ServiceFactory.create(AffiliateApi::class.java, tag, 60L).getAffiliateGroupList(), {
            // A missing data list becomes an empty list. Observers therefore always get a non-null
            // list, and the picker opens empty rather than failing.
            affiliateGroups.emit(it.data ?: ArrayList())
        }, { handleError(it, true) }, true, tag)
    }

    val nameInput = ValueSubject<String>()
    /**
     * phoneInput and referrerInput are aliases of textInput and password, so writes through either
     * name reach the same subject.
     */
    val phoneInput get() = textInput
    val referrerInput get() = password
    val nameValidation = ValueSubject<ValidateModel>()
    /**
     * Likewise reads passwordValidation, so referrer and password share one validation result.
     */
    val referrerValidation get() = passwordValidation
    val groupValidation = ValueSubject<ValidateModel>()
    val password = StateHolder<String>(null)
    val passwordValidation = ValueSubject<ValidateModel>()

    val activityLifecycle = ValueSubject<Lifecycle>()

    /** The group picker to open. */
    val saveSuccess = EventEmitter<SpinnerModel>()
    val sessionManager get() = SessionManager
}
