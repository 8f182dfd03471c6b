/*
 * Pages referral users into a list and lets a tapped user's affiliate group be changed. A tap
 * selects the user, and the user view model loads that user's groups. The activity-scoped group
 * view model receives the groups before the change dialog opens, and a change reported there
 * reloads the list. Loaded rows are also mirrored into the list view model.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Referral users tab: the member's referral users, a page more as the list scrolls to its end. */
class ReferralUserFragment : BaseFragment() {
    val viewModel by viewModel<ReferralUserListViewModel>()
    val adapter = MemberReportAdapter()
    val userViewModel by viewModel<ReferralUserViewModel>()
    /**
     * Activity-scoped, so it outlives this fragment and is shared with others in the same
     * activity.
     */
    val groupViewModel by activityViewModel<AffiliateGroupViewModel>()
    val listViewModel by viewModel<ReferralListViewModel>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ListBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        val recyclerView = (binding as ListBinding).recyclerView
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(ListScrollListener(adapter, loadMoreEvent))
        viewModel.bindInput(resumeEvent) {
            viewModel.isRefreshing.value = true
            viewModel.loadReferralUsers()
        }
        // Scrolling to the end asks for more rows, but nothing loads once the last page is marked.
        viewModel.bindInput(loadMoreEvent) { if (viewModel.isLastPage.value != true) viewModel.loadReferralUsers() }
        // Copies the adapter's items after setData, so the list view model sees exactly the rows
        // shown.
        observe(viewModel.referralList) { adapter.setData(it); listViewModel.referralUsers.emit(adapter.items) }
        bindViewModel(userViewModel)
        listViewModel.bindInput(adapter.itemClickEvent, CallbackDispatcher(listViewModel, 26))
        observe(listViewModel.selectedUser) { userViewModel.loadGroups(it) }
        observe(userViewModel.affiliateGroupEvent) {
            // The group data reaches the shared view model before the dialog is shown.
            EventDispatcher(groupViewModel, 7).accept(it)
            ChangeAffiliateGroupDialog().show(childFragmentManager, null)
        }
        observe(groupViewModel.changedEvent) {
            viewModel.isRefreshing.value = true
            viewModel.loadReferralUsers()
        }
    }
}
