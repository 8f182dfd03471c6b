/*
 * Wires the blog screen. Its binding is built lazily on first use, the view model's cover and
 * selected-category streams go to dispatchers, and resource provider events are fed back into the
 * view model. A final dispatcher call on the view model runs only after those observers are in
 * place.
 */
package com.evneren.eightpm4d.module.main.ui.activity

import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BlogScreen
import unnamed.BlogBinding
import unnamed.BlogPageChangeCallback
import unnamed.BlogViewModel
import unnamed.CallbackDispatcher3
import unnamed.CallbackDispatcher6
import unnamed.CallbackDispatcher8
import unnamed.EventDispatcher
import unnamed.ValueSubject

/** Blog articles in one tab per category, with an "All" tab first. */
class BlogActivity : BlogScreen() {
    val binding by lazy { BlogBinding(this) }
    val pageChangeCallback = ValueSubject<BlogPageChangeCallback>()
    private val viewModel: BlogViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBinding(binding)
        bindViewModel(viewModel)
        observe(viewModel.allBlogCover, CallbackDispatcher8(this, 6)::accept)
        observe(viewModel.selectedCategoryIndex, EventDispatcher(this, 5)::accept)
        observe(resourceProvider.value.onEvent, CallbackDispatcher6(viewModel, 6)::accept)
        CallbackDispatcher3(viewModel, 8).accept(Unit)
    }
}
