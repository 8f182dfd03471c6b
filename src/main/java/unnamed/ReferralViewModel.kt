/*
 * Fetches the member's referral data and publishes it on referralCover, while referralLink carries
 * a link as a one-off event.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.ReferralCover

/** The member's referral link, shown with its QR code and shared from the referral tab. */
class ReferralViewModel(application: Application) : BaseViewModel(application) {
    val referralCover = ValueSubject<ReferralCover>()
    val referralLink = EventEmitter<String>()

    fun fetchData() {
        val tag = authToken()
        // A response whose data is null emits nothing and leaves referralCover untouched.
        request(ServiceFactory.create(AffiliateApi::class.java, tag, 60L).getReferral(),
            { it.data?.let(referralCover::emit) }, { handleError(it, true) }, true, tag)
    }
}
