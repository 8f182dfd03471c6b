/*
 * Holds a referral code as a subject for the screen to observe.
 */
package unnamed

import android.app.Application

class ReferralCodeViewModel(application: Application) : BaseViewModel(application) {
    val referralCode = ValueSubject<String>()
}
