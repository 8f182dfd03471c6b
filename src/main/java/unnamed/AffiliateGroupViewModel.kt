package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.GetAffiliateGroupData
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText

class AffiliateGroupViewModel(application: Application) : BaseViewModel(application) {
    lateinit var input: CustomSpinnerEditText
    val groupData = ValueSubject<GetAffiliateGroupData>()
    val shareLink = EventEmitter<String>()
}
