/*
 * Holds a referral user's details and a user id as observable subjects.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.ReferralUser

class ReferralDetailViewModel(application: Application) : BaseViewModel(application) {
    val referralUser = ValueSubject<ReferralUser>()
    val userId = ValueSubject<String>()
}
