package com.evneren.eightpm4d.module.bet.ui.activity

import androidx.recyclerview.widget.RecyclerView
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

    val clearNumberEvent = unnamed.EventEmitter<Unit>()

    override fun getToolbarTitle(): String = getString(com.evneren.eightpm4d.R.string.bet_now)

    override fun hasBackButton() = true

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(com.evneren.eightpm4d.R.layout.activity_bet_one, null)
        setBinding(unnamed.BindingHolder { view })
        view.requireViewById<android.view.View>(com.evneren.eightpm4d.R.id.howToBetButton).setOnClickListener { unnamed.CallbackDispatcher3(this, 3).accept(false) }
    }
}
