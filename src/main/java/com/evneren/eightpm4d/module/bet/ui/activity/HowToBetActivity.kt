/*
 * Shows a single OK button as the whole content and hands its click to a ResponseHandler. No
 * toolbar title or back button is set here, so BaseActivity's defaults apply.
 */
package com.evneren.eightpm4d.module.bet.ui.activity

import android.os.Bundle
import com.evneren.eightpm4d.R
import com.google.android.material.button.MaterialButton
import unnamed.BaseActivity
import unnamed.BindingHolder
import unnamed.ResponseHandler

/** The bet one how-to page; its button closes it. */
class HowToBetActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val button = MaterialButton(this).apply { setText(R.string.ok) }
        setBinding(BindingHolder { button })
        button.setOnClickListener(ResponseHandler(this, 2)::invoke)
    }
}
