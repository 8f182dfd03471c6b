/*
 * Holds the add-commission-plan screen's state: the loaded affiliate groups, the picked group, and
 * events for refresh and for the spinner picker.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.GetAffiliateGroupData

class AddCommissionPlanViewModel(application: Application) : BaseViewModel(application) {
    class CommPlanCover(val affiliateGroupDatas: ArrayList<GetAffiliateGroupData?>?)

    val commPlanCover = ValueSubject<CommPlanCover>()
    val selectedAffiliateGroup = ValueSubject<GetAffiliateGroupData>()
    val refreshEvent = EventEmitter<Unit>()

    /**
     * Only emits on refreshEvent; the reload itself is done by whatever observes that event.
     */
    fun refresh() = refreshEvent.emit(Unit)

    val spinnerEvent = EventEmitter<com.evneren.eightpm4d.base.SpinnerModel>()
}
