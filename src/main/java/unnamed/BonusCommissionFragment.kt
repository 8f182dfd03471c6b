package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.server.response.BonusCommission
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Bonus commission tab: the commission records between a required from date and a to date, paged as the list scrolls. */
class BonusCommissionFragment : BaseFragment() {
    val viewModel by viewModel<TurnoverBonusCommissionViewModel>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BindingHolder {
        val view = inflater.inflate(R.layout.fragment_bonus_commission, container, false)
        return object : BindingHolder { override fun getRoot() = view }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        val fromDate = view.findViewById<EditText>(R.id.fromDateEditText)!!
        val toDate = view.findViewById<EditText>(R.id.toDateEditText)!!
        val adapter = object : TextRowAdapter<BonusCommission>() {
            override fun text(item: BonusCommission?) = item?.run { "$username  $amount  $createdAt" }
        }
        view.findViewById<RecyclerView>(R.id.commissionList)!!.apply {
            this.adapter = adapter
            addOnScrollListener(ListScrollListener(adapter, loadMoreEvent))
        }
        fromDate.doAfterTextChanged { viewModel.startDate.f(it.toString()) }
        toDate.doAfterTextChanged { viewModel.endDate.f(it.toString()) }
        viewModel.bindInput(resumeEvent) { viewModel.isRefreshing.f(true); viewModel.fetchBonusCommissions() }
        viewModel.bindInput(throttleClicks(view.findViewById<View>(R.id.searchButton)!!, 500L)) {
            DispatchingCallback(viewModel, 23).accept(!viewModel.startDate.m().isNullOrEmpty())
            if (!viewModel.startDate.m().isNullOrEmpty()) {
                viewModel.isRefreshing.f(true)
                viewModel.bonusCommissions.emit(ArrayList())
                ActionConsumer(viewModel, 26).accept(Unit)
            }
        }
        viewModel.bindInput(loadMoreEvent) {
            if (viewModel.pageState.m() != true) {
                viewModel.isRefreshing.f(false)
                viewModel.isLoading.f(true)
                viewModel.fetchBonusCommissions()
            }
        }
        observe(viewModel.isLoading) { adapter.isLoading = it }
        observe(viewModel.pinValidation) { fromDate.error = ValidationHelper.getErrorText(requireContext(), it) }
        observe(viewModel.bonusCommissions) { adapter.setItems(it) }
        viewModel.bindInput(adapter.clickItem, CallbackDispatcher(viewModel, 25))
        observe(viewModel.selectedCommission, ActionHandler(this, 7))
    }
}
