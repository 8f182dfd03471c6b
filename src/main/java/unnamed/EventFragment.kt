/*
 * Lists event products from the "LIST" argument in a ListView built in code. That argument fills
 * the view model's list, and each emission of the list rebuilds the adapter with one product name
 * per row. Taps and the view model's two event streams each go to a numbered dispatcher.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.evneren.eightpm4d.server.response.EventProduct
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The event products "LIST": a tap opens the product's page, its demo promise or the partnership page. */
class EventFragment : WebLinkFragment() {
    fun getParentActivity() = requireActivity()

    fun fragmentContext() = requireContext()

    private val viewModel: EventProductViewModel by viewModel()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BindingHolder {
        // The ListView itself is the root, so onViewCreated can cast the view back to it.
        val list = ListView(inflater.context)
        return BindingHolder { list }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view as ListView
        bindViewModel(viewModel)
        @Suppress("DEPRECATION")
        requireArguments().getParcelableArrayList<EventProduct>("LIST")?.let { viewModel.eventProductModelList.emit(ArrayList(it)) }
        observe(viewModel.eventProductModelList) { list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, it.map { p -> p?.product }) }
        list.setOnItemClickListener { _, _, position, _ -> UiEventListener(viewModel, 18).accept(position) }
        observe(viewModel.getEventProductPromiseShow) { CallbackDispatcher6(this, 14).accept(it) }
        observe(viewModel.webViewLiveData) { CallbackDispatcher2(this, 19).accept(it) }
    }
}
