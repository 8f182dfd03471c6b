package unnamed

import android.app.Application
import com.evneren.eightpm4d.module.rebate.model.AffiliateGroupModel
import com.evneren.eightpm4d.server.response.ReferralUser

class ReferralUserViewModel(application: Application) : BaseViewModel(application) {
    val errorMessage = EventEmitter<Int>()
    val affiliateGroupEvent = EventEmitter<AffiliateGroupModel>()
    val referralUser = ValueSubject<ReferralUser>()
}
