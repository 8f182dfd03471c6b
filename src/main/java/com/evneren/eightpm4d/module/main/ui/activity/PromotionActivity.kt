/*
 * Lists promotions in a RecyclerView whose adapter is created once and kept in a StateHolder, with
 * each row's text being the promotion's content. A tapped row goes to the view model, and the
 * content it returns comes back to a dispatcher. The request for promotions is sent last, after
 * the list, click and content observers are attached.
 */
package com.evneren.eightpm4d.module.main.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.server.response.Promotion
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActionConsumer
import unnamed.BaseActivity
import unnamed.BindingHolder
import unnamed.CallbackDispatcher3
import unnamed.CallbackDispatcher4
import unnamed.GroupErrorHandler
import unnamed.ItemAdapter
import unnamed.RefreshViewModel
import unnamed.TextItemAdapter
import unnamed.StateHolder

/** The promotions; a tapped one opens its content in a dialog. */
class PromotionActivity : BaseActivity() {
    val adapter = StateHolder<ItemAdapter<Any>>(null)
    private val viewModel: RefreshViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null row gives null text.
        adapter.f(TextItemAdapter { (it as Promotion?)?.getContent() })
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context); adapter = this@PromotionActivity.adapter.m() }
        setBinding(BindingHolder { list })
        bindViewModel(viewModel)
        observe(viewModel.promotions, CallbackDispatcher4(this, 27)::accept)
        observe(adapter.m()!!.clickItem, GroupErrorHandler(viewModel, 26)::accept)
        observe(viewModel.promotionContent, CallbackDispatcher3(this, 25)::accept)
        ActionConsumer(viewModel, 24).accept(Unit)
    }
}
