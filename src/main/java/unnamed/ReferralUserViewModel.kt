/*
 * Holds the referral user whose affiliate group is being changed, and requests the list of groups
 * to choose from.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.module.rebate.model.AffiliateGroupModel
import com.evneren.eightpm4d.server.response.ReferralUser

class ReferralUserViewModel(application: Application) : BaseViewModel(application) {
    val errorMessage = EventEmitter<Int>()
    val affiliateGroupEvent = EventEmitter<AffiliateGroupModel>()
    val referralUser = ValueSubject<ReferralUser>()

    /** Loads the affiliate groups to change [user]'s group to. */
    fun loadGroups(user: ReferralUser) {
        // The user is emitted before the request starts, so the group-list handler can read it
        // from referralUser.
        referralUser.emit(user)
        val tag = authToken()
        // Success goes to Callback kind 4, and failures go to handleError with true.
        request(ServiceFactory.create(AffiliateApi::class.java, tag, 60L).getAffiliateGroupList(), Callback(this, 4), { handleError(it, true) }, true, tag)
    }
}
