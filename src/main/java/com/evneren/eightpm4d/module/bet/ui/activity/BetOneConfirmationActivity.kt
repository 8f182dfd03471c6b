package com.evneren.eightpm4d.module.bet.ui.activity

import unnamed.BaseActivity
import unnamed.BetOneAdapter
import unnamed.ValueSubject

class BetOneConfirmationActivity : BaseActivity() {
    val betOneAdapter = ValueSubject(BetOneAdapter())

    fun removeNumber(index: Int) {
        val adapter = betOneAdapter.value ?: return
        adapter.submitList(adapter.items.filterIndexed { i, _ -> i != index })
    }
}
