/*
 * Connects readyEvent to a view model action, then fires it once the list and observers are wired,
 * so the language list arrives after something is listening. Each list that arrives replaces the
 * adapter with the languages' names. A tap sends the row position to the view model, and
 * languageChanged is handled back on the activity.
 */
package com.evneren.eightpm4d.module.main.ui.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.evneren.eightpm4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActionConsumer
import unnamed.BaseActivity
import unnamed.CallbackDispatcher3
import unnamed.CallbackDispatcher4
import unnamed.LanguageViewModel

/** Lists the master data's languages; a tap saves it and restarts the app. */
class ChangeLanguageActivity : BaseActivity() {
    private val viewModel: LanguageViewModel by viewModel()

    override fun getToolbarTitle(): String = getString(R.string.language)

    override fun hasBackButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        setBinding { list }
        bindViewModel(viewModel)
        viewModel.bindInput(readyEvent, CallbackDispatcher4(viewModel, 14))
        list.setOnItemClickListener { _, _, position, _ -> ActionConsumer(viewModel, 15).accept(position) }
        observe(viewModel.languageList) { list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, it.map { l -> l?.name }) }
        observe(viewModel.languageChanged, CallbackDispatcher3(this, 12))
        readyEvent.emit(Unit)
    }
}
