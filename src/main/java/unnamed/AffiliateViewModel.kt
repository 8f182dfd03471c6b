package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.GetAffiliateGroupData
import com.evneren.eightpm4d.server.response.Currency
import com.evneren.eightpm4d.util.ValidateModel

class AffiliateViewModel(application: Application) : BaseViewModel(application) {
    val textInput = ValueSubject<String>()
    val eventManager get() = EventManager
    val successEvent = EventEmitter<Unit>()
    val currency = eo<Currency>(null)
    val affiliateGroups = ValueSubject<ArrayList<GetAffiliateGroupData?>>()
    val selectedAffiliateGroup = ValueSubject<GetAffiliateGroupData>()
    val mobileValidation = ValueSubject<ValidateModel>()

    /** Loads the affiliate groups a new member can join. */
    fun fetchData() {
        val tag = authToken()
        request(ServiceFactory.create(AffiliateApi::class.java, tag, 60L).getAffiliateGroupList(), {
            affiliateGroups.emit(it.data ?: ArrayList())
        }, { handleError(it, true) }, true, tag)
    }

    val password = eo<String>(null)
    val passwordValidation = ValueSubject<ValidateModel>()
    val nameValidation = ValueSubject<ValidateModel>()
}
