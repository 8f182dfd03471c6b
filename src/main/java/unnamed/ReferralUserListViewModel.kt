/*
 * Requests one page of referral users from the referral API, using the page number, page size and
 * refresh flag that BaseViewModel keeps. On a refresh it first marks loading, moves back to page 1
 * and turns refresh off, and only then reads the page, so the order of these steps decides what is
 * sent. The four lists and the selected user are exposed for screens to observe.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.ReferralUser

class ReferralUserListViewModel(
    application: Application,
    val repository: AffiliateRepository
) : BaseViewModel(application) {
    /**
     * The tag is fixed here instead of being derived from the class.
     */
    override val screenName: String = "turnover_referral_user"

    val referralList: LiveValue<ArrayList<ReferralUser>> = LiveDataFactory.create()
    val referralListCache: LiveValue<ArrayList<ReferralUser>> = LiveDataFactory.create()
    val referralListFiltered: LiveValue<ArrayList<ReferralUser>> = LiveDataFactory.create()
    val selectedReferralUser: LiveValue<ReferralUser> = LiveDataFactory.create()

    /**
     * Loads one page of referral users with the current page number and page size.
     */
    fun loadReferralUsers() {
        // A refresh starts again from the first page.
        if (isRefreshing.value == true) {
            loadState.value = LoadState.LOADING
            // Resetting the page before it is read below makes a refresh always request page 1.
            currentPage.value = 1
            // Refresh stays disabled while the page-1 request is pending.
            refreshEnabled.value = false
        }

        // The same token goes to the service factory and, as the last argument, to request.
        val requestTag = authToken()
        val pageNum = currentPage.value
        val itemsPerPage = pageSize.value
        val service = repository.run {
            // The 60L argument is the same value the other view models pass to their service
            // calls.
            ServiceFactory.create(
                ReferralApi::class.java,
                requestTag,
                60L
            ).getReferralUserList(pageNum, itemsPerPage)
        }

        // Success and failure go to handler kinds 9 and 8.
        request(
            service,
            LoadSuccessHandler(this, 9),
            LoadErrorHandler(this, 8),
            withTimer = false,
            requestTag
        )

    }
}
