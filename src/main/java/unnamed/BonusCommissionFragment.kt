package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.evneren.eightpm4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Bonus commission tab: the commission records between a required from date and a to date. */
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
        val listText = view.findViewById<TextView>(R.id.commissionListText)!!
        fromDate.doAfterTextChanged { viewModel.startDate.f(it.toString()) }
        toDate.doAfterTextChanged { viewModel.endDate.f(it.toString()) }
        viewModel.bindInput(resumeEvent) { viewModel.isRefreshing.f(true); viewModel.fetchBonusCommissions() }
        viewModel.bindInput(throttleClicks(view.findViewById<View>(R.id.searchButton)!!, 500L)) {
            DispatchingCallback(viewModel, 23).accept(!viewModel.startDate.m().isNullOrEmpty())
            if (!viewModel.startDate.m().isNullOrEmpty()) ActionConsumer(viewModel, 26).accept(Unit)
        }
        observe(viewModel.pinValidation) { fromDate.error = ValidationHelper.getErrorText(requireContext(), it) }
        observe(viewModel.bonusCommissions) { list ->
            listText.text = list.joinToString("\n") { "${it.username}  ${it.amount}  ${it.createdAt}" }
        }
    }
}
