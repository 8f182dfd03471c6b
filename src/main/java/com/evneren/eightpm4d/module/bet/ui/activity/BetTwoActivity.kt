/*
 * Binds the bet two layout to its Koin view model. One dispatcher runs on the view model during
 * onCreate, before any tap. Submit and the how-to button go through dispatchers, and the view
 * model's placeBetLiveData is handed to a handler on this activity.
 */
package com.evneren.eightpm4d.module.bet.ui.activity

import android.os.Bundle
import android.view.View
import com.evneren.eightpm4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.BetTwoBinding
import unnamed.BetTwoViewModel
import unnamed.CallbackDispatcher4
import unnamed.DispatchingCallback
import unnamed.EventDispatcher
import unnamed.SwitchConsumer

class BetTwoActivity : BaseActivity() {
    lateinit var binding: BetTwoBinding
    private val viewModel: BetTwoViewModel by viewModel()

    override fun getToolbarTitle(): String = getString(R.string.bet_2)

    override fun hasBackButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_bet_two, null)
        // The inflated view fills both of the first two binding slots.
        binding = BetTwoBinding(view, view, view.requireViewById(R.id.countText))
        setBinding(binding)
        bindViewModel(viewModel)
        view.requireViewById<View>(R.id.howToBetButton).setOnClickListener { SwitchConsumer(this, 4).accept(Unit) }
        CallbackDispatcher4(viewModel, 8).accept(Unit)
        view.requireViewById<View>(R.id.submitButton).setOnClickListener { DispatchingCallback(viewModel, 3).accept(null) }
        observe(viewModel.placeBetLiveData) { EventDispatcher(this, 3).accept(it) }
    }
}
