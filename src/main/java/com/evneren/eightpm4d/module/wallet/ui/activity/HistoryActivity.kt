/*
 * Shows a history screen with tabs and a ViewPager2, driven by SplashViewModel through event
 * streams. onCreate emits the optional OPEN_TYPE extra into openTypeRelay and builds the binding
 * by hand. It then binds the view model's inputs and observes its outputs. Only after that does it
 * emit readyEvent to start tab loading. onDestroy unregisters whatever page-change callback
 * pageChangeListener holds.
 */
package com.evneren.eightpm4d.module.wallet.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.evneren.eightpm4d.R
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityHistoryBinding
import unnamed.BaseActivity
import unnamed.ErrorLogger
import unnamed.HistoryPages
import unnamed.ObservableFactory
import unnamed.OpenType
import unnamed.SplashViewModel
import unnamed.ViewFinder

class HistoryActivity : BaseActivity() {

    lateinit var binding: ActivityHistoryBinding
    private val viewModel: SplashViewModel by viewModel()
    private val pageChangeListener = ObservableFactory.create<ViewPager2.OnPageChangeCallback>()

    private val openTypeRelay = ObservableFactory.create<OpenType>()

    override fun hasBackButton(): Boolean = true
    override fun getToolbarTitle(): String = getString(R.string.history)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.getStringExtra("OPEN_TYPE")?.let { openType ->
            try {
                // valueOf throws IllegalArgumentException for a name that is not an OpenType
                // constant. That exception is caught, so an unknown extra is ignored and the
                // screen still opens.
                openTypeRelay.emit(OpenType.valueOf(openType))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        val view = layoutInflater.inflate(R.layout.activity_history, null, false)
        // Id reported if a required child view is missing from the layout
        var missingId = R.id.tabLayout
        val tabLayout = ViewFinder.findChildViewById(view, R.id.tabLayout) as TabLayout?
        if (tabLayout != null) {
            // missingId is advanced before each lookup, so the failure message names the first
            // view that was not found.
            missingId = R.id.viewPager2
            val viewPager2 = ViewFinder.findChildViewById(view, R.id.viewPager2) as ViewPager2?
            if (viewPager2 != null) {
                binding = ActivityHistoryBinding(view as LinearLayout, tabLayout, viewPager2, 0)
                setBinding(binding)

                bindViewModel(viewModel)
                viewModel.screenState.emit(activityLifecycle())
                viewModel.bindInput(openTypeRelay) { viewModel.onOpenType(it) }
                viewModel.bindInput(readyEvent) { viewModel.loadTabs() }
                viewModel.bindInput(resumeEvent) { viewModel.onResumeEvent() }
                viewModel.bindInput(refreshEvent) { viewModel.onRefreshEvent() }

                observe(viewModel.historyTabs, HistoryPages(this, binding))
                // A tabs value jumps to the page without animation, while selectedPage below
                // scrolls to it with animation.
                observe(viewModel.tabs) { tabIndex ->
                    binding.viewPager2.setCurrentItem(tabIndex, false)
                }
                observe(viewModel.selectedPage) { page ->
                    binding.viewPager2.setCurrentItem(page, true)
                }

                // This is emitted after every bindInput and observe call, so loadTabs runs with
                // its outputs already observed.
                readyEvent.emit(Unit)
                // Any event on the bus closes this screen.
                observe(eventBus().event) {
                    finish()
                }
                return
            }
        }
        // Reached only when tabLayout or viewPager2 is null, in which case binding is never
        // assigned.
        ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        val callback = pageChangeListener.value
        // The callback is unregistered only when one has been stored in pageChangeListener.
        if (callback != null) {
            binding.viewPager2.unregisterOnPageChangeCallback(callback)
        }
    }
}
