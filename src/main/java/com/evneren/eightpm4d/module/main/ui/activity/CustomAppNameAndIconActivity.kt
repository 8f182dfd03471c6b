/*
 * Lets the user pick among alternative app name and icon aliases from a list. Taps go to
 * CustomIconViewModel, which reports the chosen alias through selectedAlias, and the adapter
 * highlights that alias. aliasHelper.aliasChanged feeds both a ConsumerDispatcher and
 * onAliasChanged, and restartNotify then restarts the activity. All wiring is done before
 * readyEvent fires, so the app list requested on ready is observed.
 */
package com.evneren.eightpm4d.module.main.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.ConsumerDispatcher
import unnamed.CustomAppNameAndIconBinding
import unnamed.CustomIconViewModel
import unnamed.ListHandler
import unnamed.SwitchConsumer
import unnamed.ThrowHelper
import unnamed.ValueSubject
import unnamed.ViewFinder

class CustomAppNameAndIconActivity : BaseActivity() {

    private val viewModel: CustomIconViewModel by viewModel()

    val adapter = ValueSubject(ListHandler())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(R.layout.activity_custom_app_name_and_icon, null, false)
        val recyclerView = ViewFinder.findChildViewById(view, R.id.recyclerView) as RecyclerView?
        if (recyclerView != null) {
            // The root of activity_custom_app_name_and_icon must be a LinearLayout, or this cast
            // throws.
            val binding = CustomAppNameAndIconBinding(view as LinearLayout, recyclerView)
            recyclerView.adapter = adapter.value
            setBinding(binding)
            bindViewModel(viewModel)

            // setup binds input to UI elements
            viewModel.lifecycleInput.emit(activityLifecycle())
            // The list request waits for readyEvent, which is emitted only after every observer
            // below is attached.
            viewModel.bindInput(readyEvent) { viewModel.getAppList() }
            viewModel.bindInput(adapter.value!!.onItemTapped) { viewModel.onIconTapped(it) }
            // The picked alias is enabled before the view model below asks for the restart.
            observe(viewModel.aliasHelper.aliasChanged, ConsumerDispatcher(this, 12))
            // This subscriber is registered after the ConsumerDispatcher observer on the same
            // aliasChanged source.
            viewModel.bindInput(viewModel.aliasHelper.aliasChanged) { viewModel.onAliasChanged(it) }

            // bind a consumer to an output property
            observe(viewModel.appList) { adapter.value?.setData(it) }
            // setSelected changes only the highlighted entry, apart from the data replaced by
            // setData.
            observe(viewModel.selectedAlias) { adapter.value?.setSelected(it) }
            // The emitted value is ignored; each restartNotify event triggers one restart.
            observe(viewModel.restartNotify) { restart() }
            observe(viewModel.iconSelectedEvent, SwitchConsumer(this, 10))

            readyEvent.emit(Unit)
            return
        }
        // Reached only when the RecyclerView is missing from the layout; the message names its
        // resource ID.
        ThrowHelper.fail(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView)
        )
    }

    override fun getToolbarTitle(): String = getString(R.string.custom_app_name_and_icon)

    override fun hasBackButton(): Boolean = true

    companion object {
        const val INITIAL_INDEX = 0
    }
}
