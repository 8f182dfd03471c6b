/*
 * Wires two view models to the referral tab: one supplies the cover, link and share action, and
 * the other pages referral users into the list. Both reload on every resume. Rows are bound
 * through a dispatcher, and a tapped row's user is handed to another dispatcher.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Referral tab: the member's referral link and its QR code, with a share button, and the referral users; a tap offers a transfer. */
class ReferralFragment : BaseFragment() {
    /**
     * This view model is fragment-scoped through AndroidX, while the list view model comes from
     * Koin.
     */
    val viewModel by viewModels<ReferralViewModel>()
    val listViewModel by viewModel<ReferralUserListViewModel>()
    /**
     * Each row gets a binding over its username, deposit date and turnover views before its user
     * is dispatched.
     */
    val adapter = MemberReportAdapter { h, u ->
        DispatchConsumer(ReferralItemBinding(h.itemView, h.usernameText, h.lastDepositDateText, h.itemView.requireViewById(R.id.totalTurnoverText)), 1).accept(u)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ReferralBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        val referralBinding = binding as ReferralBinding
        viewModel.bindInput(resumeEvent) { viewModel.fetchData() }
        viewModel.bindInput(throttleClicks(referralBinding.shareButton, 500L), CallbackDispatcher8(viewModel, 14))
        observe(viewModel.referralCover, ViewUpdater(referralBinding, this, 2))
        observe(viewModel.referralLink, CallbackDispatcher8(this, 27))
        bindViewModel(listViewModel)
        view.requireViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        listViewModel.bindInput(resumeEvent) { listViewModel.isRefreshing.value = true; listViewModel.loadReferralUsers() }
        observe(listViewModel.referralList) { adapter.setData(it) }
        // The event carries a row index, which is looked up in the adapter's current items.
        observe(adapter.itemClickEvent) { EventDispatcher(this, 23).accept(adapter.items[it]) }
    }
}
