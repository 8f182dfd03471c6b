package com.evneren.eightpm4d.module.bet.ui.activity

import android.os.Bundle
import com.google.android.material.button.MaterialButton
import unnamed.BaseActivity
import unnamed.ResponseHandler

/** The bet one how-to page; its button closes it. */
class HowToBetActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val button = MaterialButton(this).apply { setText(com.evneren.eightpm4d.R.string.ok) }
        setBinding(unnamed.BindingHolder { button })
        button.setOnClickListener(ResponseHandler(this, 2)::invoke)
    }
}
