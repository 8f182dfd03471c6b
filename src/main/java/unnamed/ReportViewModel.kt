/*
 * Loads the commission plans and the side-commission rates whenever reloadEvent fires, and
 * loadReport, reload and refresh all just fire that event.
 */
package unnamed

import com.evneren.eightpm4d.server.response.SideCommRate
import com.evneren.eightpm4d.util.ValidateModel
import android.app.Application

class ReportViewModel(application: Application) : BaseViewModel(application) {
    fun loadReport() = reloadEvent.emit(Unit)
    /**
     * The plan input starts as empty text rather than holding no value.
     */
    val planInput = ValueSubject<CharSequence>("")
    val planValidation = ValueSubject<ValidateModel>()
    val sideCommRates = ValueSubject<List<SideCommRate?>>()
    val selectedType = ValueSubject<Int>()

    fun reload() = reloadEvent.emit(Unit)

    fun refresh() = reload()

    /** The commission plans, by name. */
    val plans = ValueSubject<List<SideCommRate?>>()

    init {
        // The subscription is made at construction, so every later emission sends both requests
        // again.
        reloadEvent.subscribe {
            // The token is read on each reload, not once at construction.
            val api = ServiceFactory.create(AffiliateApi::class.java, authToken(), 60L)
            // Null data becomes an empty list, so plans always receives a list, and failures of
            // both calls go to ResponseHandler kind 0.
            request(api.getCommPlan(), { plans.emit(it.data.orEmpty()) }, ResponseHandler(this, 0), false, "commPlan")
            // Only the sideCommRates part of the master data is kept, and it is empty when either
            // the data or the field is null.
            request(api.getAddCommPlanMasterData(), { sideCommRates.emit(it.data?.sideCommRates.orEmpty()) }, ResponseHandler(this, 0), false, "commPlanMaster")
        }
    }
}
