/*
 * Success callback for one page of referral users: it merges the page's non-null users into
 * referralList, advances currentPage and records whether the last page has been reached.
 */
package unnamed

import com.evneren.eightpm4d.server.response.JsonMyReferralUser

class LoadSuccessHandler(val target: Any, val kind: Int) : Listener {
    override fun accept(value: Any?) {
        val viewModel = target as ReferralUserListViewModel
        val page = (value as JsonMyReferralUser).data?.referralUserList
        // A refresh starts from an empty list, so earlier pages are dropped; otherwise the new
        // users are appended to the list read from referralList.
        val list = if (viewModel.isRefreshing.value == true) ArrayList() else viewModel.referralList.value ?: ArrayList()
        page?.userList?.filterNotNullTo(list)
        viewModel.isRefreshing.value = false
        viewModel.refreshEnabled.value = true
        // Worked out before currentPage moves on: with currentPage 2 and lastPage 3 this is false
        // and currentPage becomes 3; a missing lastPage counts as 1, which makes it true.
        viewModel.isLastPage.value = (page?.lastPage?.toInt() ?: 1) <= (viewModel.currentPage.value ?: 1)
        viewModel.currentPage.value = (viewModel.currentPage.value ?: 1) + 1
        viewModel.loadState.value = LoadState.SUCCESS
        viewModel.referralList.emit(list)
    }
}
