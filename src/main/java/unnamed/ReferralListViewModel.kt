/*
 * Holds the selected referral user and the current list of referral users.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.ReferralUser

class ReferralListViewModel(application: Application) : BaseViewModel(application) {
    val selectedUser = ValueSubject<ReferralUser>()
    val referralUsers = ValueSubject<List<ReferralUser?>>()
}
