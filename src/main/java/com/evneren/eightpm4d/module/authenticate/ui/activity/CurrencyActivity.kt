/*
 * Shows a list of currencies the user can pick from and sends each choice through
 * CurrencyViewModel. onCreate inflates the layout by hand and checks that the RecyclerView exists.
 * It then wires the ready, item-click and retry inputs into the view model and observes the view
 * model's outputs back onto the adapter. The list and its first selection arrive together through
 * currentRegister; later picks arrive through selectCurrency.
 */
package com.evneren.eightpm4d.module.authenticate.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityCurrencyBinding
import unnamed.BaseActivity
import unnamed.CurrencyAdapter
import unnamed.CurrencyViewModel
import unnamed.DispatchingCallback
import unnamed.Logger
import unnamed.EventStream
import unnamed.StateStream
import unnamed.ViewLookup

class CurrencyActivity : BaseActivity() {
    val viewModel: CurrencyViewModel by viewModel()

    /**
     * Observers reach the adapter through value; the click binding below uses !!, so value must be
     * set by the time onCreate runs.
     */
    val adapter = StateStream(CurrencyAdapter())

    override val retryEvent = EventStream<Unit>()

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.select_currency)
    }

    override fun hasBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_currency, null, false)
        val layout = view as LinearLayout
        // A null result means the id is absent, which skips the whole setup and falls through to
        // Logger.fail.
        val recyclerView = ViewLookup.findChildViewById(view, R.id.recyclerView) as RecyclerView?
        if (recyclerView != null) {
            val currencyBinding = ActivityCurrencyBinding(layout, recyclerView)
            recyclerView.adapter = adapter.value
            setBinding(currencyBinding)
            bindViewModel(viewModel)

            viewModel.lifecycleDisposable.emit(activityLifecycle())
            viewModel.bindInput(readyEvent) {
                viewModel.getCurrencyList()
            }
            viewModel.bindInput(adapter.value!!.clickItem) {
                viewModel.selectCurrency.emit(it)
            }
            viewModel.bindInput(retryEvent) {
                viewModel.getCurrencyList()
            }

            // currentRegister carries a pair: first is the selected index and second is the list,
            // and the index is applied before the list is submitted.
            observe(viewModel.currentRegister) {
                adapter.value?.setIndexSelected(it.first)
                adapter.value?.submitList(it.second)
            }
            observe(viewModel.selectCurrency) {
                adapter.value?.setIndexSelected(it)
            }
            // Each selection is compared with the index held in currentRegister, and only a
            // different one triggers DispatchingCallback. For example, picking 2 while the
            // registered index is 0 fires it; picking 0 again only moves the highlight.
            observe(viewModel.selectCurrency) { if (it != viewModel.currentRegister.value?.first) DispatchingCallback(this, 8).accept(Unit) }
            // The whole adapter is redrawn only when loading ends (false); a true value is
            // ignored.
            observe(viewModel.loadingEvent) {
                if (!it) {
                    adapter.value?.notifyDataSetChanged()
                }
            }
            observe(viewModel.finishEvent) {
                finish()
            }

            // Emitted last, so every bindInput and observe above is registered before the first
            // getCurrencyList runs.
            readyEvent.emit(Unit)
            return
        }
        Logger.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
    }
}
