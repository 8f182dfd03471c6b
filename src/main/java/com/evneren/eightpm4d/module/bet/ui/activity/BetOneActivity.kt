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
}
