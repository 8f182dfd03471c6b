/*
 * The view model loads the report and pushes plans into a local adapter, and each edit of the name
 * field is emitted to planInput. Save clicks are throttled to one per 500 ms and bound to a view
 * model action. planValidation results are formatted onto the name field's error.
 */
package com.evneren.eightpm4d.module.rebate.ui.activity

import android.os.Bundle
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.BindingHolder
import unnamed.CallbackDispatcher
import unnamed.LiveDataFactory
import unnamed.PlanHolderState
import unnamed.ReportViewModel
import unnamed.SideCommRateAdapter
import unnamed.ValueSubject

/** The commission plans: the list of plans and a new plan's name to add. */
class AddCommissionPlanActivity : BaseActivity() {
    @JvmField
    val planHolder = ValueSubject(PlanHolderState())

    val adapterState = ValueSubject(SideCommRateAdapter())

    val viewModel by viewModel<ReportViewModel>()

    override fun getToolbarTitle() = getString(R.string.commission_plan)

    override fun hasBackButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_add_commission_plan, null)
        setBinding(object : BindingHolder { override fun getRoot() = view })
        bindViewModel(viewModel)
        val plans = SideCommRateAdapter()
        // The !! makes a layout without this id fail at once, here in onCreate.
        view.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = plans
        val name = view.findViewById<EditText>(R.id.nameEditText)!!
        // A null Editable is sent as an empty string.
        name.doAfterTextChanged { viewModel.planInput.emit(it ?: "") }
        viewModel.bindInput(LiveDataFactory.throttledClicks(view.findViewById(R.id.saveButton)!!, 500L), CallbackDispatcher(viewModel, 0))
        observe(viewModel.plans) { plans.setItems(it) }
        observe(viewModel.planValidation) { name.error = formatValidation(it) }
        // Loading starts only after every observer is attached, so the first plans reach the list.
        viewModel.loadReport()
    }
}
