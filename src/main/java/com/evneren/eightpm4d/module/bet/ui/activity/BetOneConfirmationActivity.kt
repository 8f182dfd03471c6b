/*
 * Shows a bet for confirmation. The BetParam from the "OBJECT" extra is pushed into the view
 * model, and every betParam change redraws the item list. An item tap goes through a dispatcher,
 * confirm asks the view model to place the bet, and placement and error results come back as
 * streams.
 */
package com.evneren.eightpm4d.module.bet.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActionConsumer
import unnamed.ActionDispatcher
import unnamed.BaseActivity
import unnamed.BetOneAdapter
import unnamed.BetParam
import unnamed.BetViewModel
import unnamed.BindingHolder
import unnamed.CallbackDispatcher4
import unnamed.GroupErrorHandler
import unnamed.ValueSubject

class BetOneConfirmationActivity : BaseActivity() {
    val betOneAdapter = ValueSubject(BetOneAdapter())
    private val viewModel: BetViewModel by viewModel()

    /** Drops the number at [index] from the bet; the list follows the bet. */
    fun removeNumber(index: Int) {
        val bet = viewModel.betParam.value ?: return
        // Emits a new BetParam with every field copied and only the item at index left out; items
        // [a, b, c] with index 1 become [a, c]. An index out of range drops nothing, and a null
        // bet makes this a no-op.
        viewModel.betParam.emit(BetParam(bet.pools, bet.betMode, bet.betOption, bet.remark, bet.drawType, ArrayList((bet.betItems as List<*>).filterIndexed { i, _ -> i != index })))
    }

    override fun hasBackButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_bet_one_confirmation, null)
        setBinding(BindingHolder { view })
        view.requireViewById<RecyclerView>(R.id.recyclerView).adapter = betOneAdapter.value
        bindViewModel(viewModel)
        observe(viewModel.betParam) { GroupErrorHandler(this, 3).accept(it.betItems) }
        observe(betOneAdapter.value!!.clickItem, CallbackDispatcher4(this, 3))
        observe(viewModel.betPlacedEvent) { ActionConsumer(this, 5).accept(it) }
        observe(viewModel.errorMessage) { showSnackBar(getString(it)) }
        view.requireViewById<View>(R.id.confirmButton).setOnClickListener { ActionDispatcher(viewModel, 7).accept(Unit) }
        // Emitted last, after all the observers above are attached.
        intent.getParcelableExtra<BetParam>("OBJECT")?.let(viewModel.betParam::emit)
    }
}
