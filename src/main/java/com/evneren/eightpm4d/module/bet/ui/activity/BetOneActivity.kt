/*
 * Builds the bet one screen from its layout and wires its buttons and view model streams through
 * numbered dispatcher objects. Digits arrive on the view model's numberClick stream and are
 * appended to the number text, while clearNumberEvent empties that text. The date text, picker
 * requests and date updates pass through the view model in the same way. The adapters are held in
 * ValueSubjects so other code can observe them or swap them.
 */
package com.evneren.eightpm4d.module.bet.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import unnamed.ActionConsumer
import unnamed.ActionDispatcher
import unnamed.BetOneBinding
import unnamed.BetOneViewModel
import unnamed.CallbackDispatcher3
import unnamed.CallbackDispatcher4
import unnamed.CallbackRouter
import unnamed.EventEmitter
import unnamed.UiEventListener
import unnamed.BaseActivity
import unnamed.NumberOptionsStore
import unnamed.PoolAdapter
import unnamed.ItemAdapter
import unnamed.ValueSubject

class BetOneActivity : BaseActivity() {
    @JvmField
    val numberTypeAdapter = ValueSubject(NumberOptionsStore())
    @JvmField
    val poolAdapter = ValueSubject(PoolAdapter())
    @JvmField
    val poolImageListAdapter = ValueSubject<ItemAdapter<String>>()

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun setRecyclerViewEnabled(recyclerView: RecyclerView, enabled: Boolean) {
            recyclerView.isEnabled = enabled
            recyclerView.suppressLayout(!enabled)
        }
    }

    val clearNumberEvent = EventEmitter<Unit>()

    override fun getToolbarTitle(): String = getString(R.string.bet_now)

    override fun hasBackButton() = true

    lateinit var binding: BetOneBinding
    /**
     * Scoped to this activity by the androidx viewModels delegate, so it survives configuration
     * changes.
     */
    private val viewModel: BetOneViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_bet_one, null)
        // binding must be set here, before its dateTextView is read further down.
        binding = BetOneBinding(view, view.requireViewById(R.id.actionButton), view.requireViewById(R.id.primaryRecyclerView), view.requireViewById(R.id.secondaryRecyclerView))
        setBinding(binding)
        bindViewModel(viewModel)
        view.requireViewById<View>(R.id.howToBetButton).setOnClickListener { CallbackDispatcher3(this, 3).accept(false) }
        binding.dateTextView.setOnClickListener { ActionConsumer(viewModel, 6).accept(Unit) }
        observe(viewModel.spinnerPicker) { CallbackRouter(this, 5).accept(it) }
        observe(viewModel.date) { UiEventListener(binding, 4).accept(it) }
        val number = view.requireViewById<TextView>(R.id.numberTextView)
        view.requireViewById<View>(R.id.nineButton).setOnClickListener { CallbackDispatcher4(viewModel, 4).accept(Unit) }
        // Each emitted digit is appended, so "1" followed by "2" shows "12".
        observe(viewModel.numberClick) { number.append(it) }
        view.requireViewById<View>(R.id.clearButton).setOnClickListener { ActionDispatcher(this, 6).accept(Unit) }
        observe(clearNumberEvent) { number.text = "" }
    }
}
