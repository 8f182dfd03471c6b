/*
 * Inflates the provider picker layout and wraps it in a SpinnerProviderViewModel binding with its
 * toolbar and provider container. The model's name and provider groups are fed into the binding
 * through numbered dispatcher objects, and a missing model gives a null name and an empty group
 * list. The toolbar's navigation click is routed through a dispatcher as well.
 */
package com.evneren.eightpm4d.common.activity

import android.os.Bundle
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.SpinnerProviderModel
import unnamed.BaseActivity
import unnamed.CallbackDispatcher3
import unnamed.CallbackDispatcher6
import unnamed.SpinnerProviderViewModel
import unnamed.ToolbarHolder
import unnamed.ViewActionConsumer

/** Shows the provider groups of the SpinnerProviderModel in "OBJECT"; a tapped group returns its index as "INT". */
class SpinnerProviderPickerActivity : BaseActivity() {
    /**
     * Each Runnable here runs once in onDestroy, before the base class's own teardown.
     */
    val disposables = ArrayList<Runnable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val model = intent.getParcelableExtra<SpinnerProviderModel>("OBJECT")
        val view = layoutInflater.inflate(R.layout.activity_spinner_provider_picker, null, false)
        val binding = SpinnerProviderViewModel(view, ToolbarHolder(view.requireViewById(R.id.toolbar)), view.requireViewById(R.id.providerContainer))
        setBinding(binding)
        CallbackDispatcher3(binding, 1).accept(model?.name)
        ViewActionConsumer(6, binding, this).accept(model?.lists ?: ArrayList<Any>())
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { CallbackDispatcher6(this, 25).accept(Unit) }
    }

    override fun onDestroy() {
        disposables.forEach(Runnable::run)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
