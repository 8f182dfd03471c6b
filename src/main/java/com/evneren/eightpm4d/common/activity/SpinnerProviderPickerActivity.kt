package com.evneren.eightpm4d.common.activity

import unnamed.BaseActivity

class SpinnerProviderPickerActivity : BaseActivity() {
    val disposables = ArrayList<Runnable>()

    override fun onDestroy() {
        disposables.forEach(Runnable::run)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
