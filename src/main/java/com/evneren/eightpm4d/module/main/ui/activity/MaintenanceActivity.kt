/*
 * Shows the maintenance screen and asks CouponViewModel to check maintenance status each time the
 * activity resumes. When the view model signals maintenanceEndedEvent, the activity finishes
 * itself and also passes the event on to CallbackDispatcher7.
 */
package com.evneren.eightpm4d.module.main.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Guideline
import com.evneren.eightpm4d.R
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import unnamed.ActivityMaintenanceBinding
import unnamed.BaseActivity
import unnamed.CallbackDispatcher7
import unnamed.CouponViewModel
import unnamed.Errors
import unnamed.ViewLookup

@OptIn(KoinInternalApi::class)
class MaintenanceActivity : BaseActivity() {

    lateinit var binding: ActivityMaintenanceBinding

    /**
     * Resolved from Koin the same way as in MainActivity, without locking, so it must be read on
     * the main thread. The first read is bindViewModel in onCreate.
     */
    val viewModel: CouponViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            CouponViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    override fun getToolbarTitle(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout by hand and stops at the first view that is missing.
        val view = layoutInflater.inflate(R.layout.activity_maintenance, null, false)
        // The two guidelines are only checked for presence. The binding holds nothing but the
        // root.
        ViewLookup.findChildViewById<Guideline>(view, R.id.firstLayoutButtonLeftGL)
            ?: return reportMissingView(view, R.id.firstLayoutButtonLeftGL)
        ViewLookup.findChildViewById<Guideline>(view, R.id.firstLayoutButtonRightGL)
            ?: return reportMissingView(view, R.id.firstLayoutButtonRightGL)
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        val maintenanceBinding = ActivityMaintenanceBinding(view as LinearLayout)
        // The binding is handed to `setBinding` before the field is set.
        setBinding(maintenanceBinding)
        binding = maintenanceBinding
        bindViewModel(viewModel)

        // readyEvent is bound with no work, so emitting it below has no effect in the view model.
        viewModel.bindInput(readyEvent) { }
        // Status is checked on every resume, including when the user comes back to the app, not
        // only once.
        viewModel.bindInput(resumeEvent) { viewModel.checkMaintenanceStatus() }

        // Both observers receive maintenanceEndedEvent. One finishes the activity, and the other
        // forwards the value to CallbackDispatcher7's accept, created with this activity and 19.
        observe(viewModel.maintenanceEndedEvent) { finish() }
        observe(viewModel.maintenanceEndedEvent, CallbackDispatcher7(this, 19)::accept)
        readyEvent.emit(Unit)
    }

    override fun hasBackButton(): Boolean = false

    private fun reportMissingView(root: View, id: Int) {
        Errors.fail("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
