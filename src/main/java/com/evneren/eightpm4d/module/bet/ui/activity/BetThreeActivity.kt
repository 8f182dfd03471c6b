/*
 * Sends each edit of the number field to the view model's inputValue, and submit hands the placing
 * of the bet to the view model through a dispatcher. Errors come back as string resource ids and
 * are shown in a snackbar, and a placed-bet event goes to a handler.
 */
package com.evneren.eightpm4d.module.bet.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import com.evneren.eightpm4d.R
import unnamed.BaseActivity
import unnamed.BindingHolder
import unnamed.CallbackDispatcher3
import unnamed.CallbackDispatcher7
import unnamed.GroupErrorHandler
import unnamed.PlaceBetTwoViewModel

/** Bet three: bet lines typed as text ("1234#1#1"), placed in one call. */
class BetThreeActivity : BaseActivity() {
    private val viewModel: PlaceBetTwoViewModel by viewModels()

    override fun getToolbarTitle(): String = getString(R.string.bet_3)

    override fun hasBackButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_bet_three, null)
        setBinding(BindingHolder { view })
        bindViewModel(viewModel)
        // The whole field text is sent on every change, not just the new characters, so the view
        // model always holds the current lines.
        view.requireViewById<EditText>(R.id.numberEditText).doAfterTextChanged { viewModel.inputValue.emit(it.toString()) }
        view.requireViewById<View>(R.id.howToBetButton).setOnClickListener { CallbackDispatcher7(this, 4).accept(Unit) }
        view.requireViewById<View>(R.id.submitButton).setOnClickListener { CallbackDispatcher3(viewModel, 6).accept(Unit) }
        observe(viewModel.errorMessage) { showSnackBar(getString(it)) }
        observe(viewModel.betPlacedEvent) { GroupErrorHandler(this, 4).accept(it) }
    }
}
