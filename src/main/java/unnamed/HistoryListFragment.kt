/*
 * Shows the rows of one history type in a RecyclerView built in code, backed by a Koin-provided
 * OrderHistoryViewModel. onViewCreated binds the view model, emits the type id from the "STRING"
 * argument, and routes row taps into the view model. It then observes the row list, the order to
 * open and the detail sheet, and calls load only after all of that, so the type and the observers
 * are in place before data arrives. HistoryRowAdapter turns each HistoryData row into a single
 * line of text.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.server.response.HistoryData
import org.koin.androidx.viewmodel.ext.android.viewModel

/** One history type's rows ("STRING" = the type); a tap opens the order or the detail sheet. */
class HistoryListFragment : RefreshableFragment() {
    private val viewModel: OrderHistoryViewModel by viewModel()
    private val adapter = HistoryRowAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViewModel(viewModel)
        // A missing argument emits an empty type rather than null.
        viewModel.typeLiveData.emit(arguments?.getString("STRING") ?: "")
        // Row taps reach the view model as adapter positions from clickItem.
        viewModel.bindInput(adapter.clickItem, UiEventListener(viewModel, 16))
        observe(viewModel.modelList) { adapter.submitList(it) }
        // The emitted order goes to OrderDetailActivity under the "OBJECT" extra.
        observe(viewModel.orderLiveData) { startActivity(Intent(requireContext(), com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity::class.java).putExtra("OBJECT", it)) }
        observe(viewModel.historyDetailBottomLiveData, CallbackDispatcher3(this, 19)::accept)
        viewModel.load()
    }
}

class HistoryRowAdapter : ItemAdapter<HistoryData>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 32, 32, 32) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base bind installs the click listener that emits this row's position.
        super.onBindViewHolder(holder, position)
        // A null row returns early and keeps whatever text the holder showed before. Otherwise the
        // text joins up to four parts with two spaces: the first non-null of orderId, idLabel,
        // targetNumber, product and transactionType; the formatted first non-null amount; the
        // status; and createdAt. Null parts are dropped, so a row with only orderId "A1" and
        // status "PAID" reads "A1  PAID".
        val row = items[position] ?: return
        (holder.itemView as TextView).text = listOfNotNull(row.orderId ?: row.idLabel ?: row.targetNumber ?: row.product ?: row.transactionType,
            (row.amount ?: row.amountDouble ?: row.hitAmountDouble)?.let { AmountFormatter.format(it) }, row.status, row.createdAt).joinToString("  ")
    }
}
