/*
 * Home screen that shows a menu list and turns HomeViewModel events into navigation. The layout is
 * inflated directly and wrapped in a BindingHolder, so child views are found with requireViewById.
 * onViewCreated attaches the adapter, binds the view model and routes menu taps and reload events
 * into it. It then maps each event to a destination: popups for check-in and announcements,
 * activities for the bet, orders and referral screens, and an event fragment for event products.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.eightpm4d.module.turnover.view.activity.TurnoverActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.HistoryActivity

class HomeFragment : WebLinkFragment() {
    private val viewModel: HomeViewModel by viewModels()
    val adapter = HomeMenuAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BindingHolder {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // BindingHolder is built from a lambda that returns the inflated view, so getRoot gives
        // that view.
        return BindingHolder { view }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if fragment_home has no menuRecyclerView.
        view.requireViewById<RecyclerView>(R.id.menuRecyclerView).adapter = adapter
        bindViewModel(viewModel)
        viewModel.bindInput(adapter.clickItem, GroupErrorHandler(viewModel, 18))
        observe(viewModel.menuItems) { adapter.submitList(it) }
        // Each reload event on the view model runs loadHome again.
        viewModel.bindInput(viewModel.reloadEvent) { viewModel.loadHome() }
        observe(viewModel.dailyCheckInLiveData) { DailyCheckInDialogFragment().show(childFragmentManager, null) }
        observe(viewModel.announcementLiveData) {
            // The announcement list is added over the whole activity content, not inside this
            // fragment, under the "LIST" argument.
            requireActivity().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, AnnouncementListFragment().apply { arguments = Bundle().apply { putParcelableArrayList("LIST", it) } }).commit()
        }
        // Sent once, with Unit, while the view is being set up.
        EventDispatcher(viewModel, 18).accept(Unit)
        open(viewModel.openBetOneEvent, BetOneActivity::class.java)
        open(viewModel.openBetTwoEvent, BetTwoActivity::class.java)
        open(viewModel.openBetThreeEvent, BetThreeActivity::class.java)
        // Only the orders screen gets extras: OPEN_TYPE set to HISTORY_ORDER.
        open(viewModel.openOrdersEvent, HistoryActivity::class.java, bundleOf("OPEN_TYPE" to "HISTORY_ORDER"))
        open(viewModel.openReferralEvent, TurnoverActivity::class.java)
        observe(viewModel.openWebViewEvent) { CallbackDispatcher2(this, 19).accept(it) }
        // replace removes any earlier EventFragment, so only the latest product list is shown.
        observe(viewModel.eventProducts) { childFragmentManager.beginTransaction().replace(R.id.eventContainerLayout, EventFragment().apply { arguments = bundleOf("LIST" to it) }).commit() }
    }

    /**
     * Starts the screen every time the event fires, passing the extras or none.
     */
    private fun open(event: EventEmitter<Unit>, screen: Class<*>, extras: Bundle? = null) =
        observe(event) { ActivityLauncher.start(requireActivity(), screen, extras) }
}
