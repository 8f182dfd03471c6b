/*
 * Hosts the main screen. onCreate inflates the layout, checks each required view by hand, builds
 * the activity and toolbar bindings, then connects the Koin-resolved ClickViewModel in both
 * directions. Tab clicks, toolbar icon clicks and lifecycle emitters go in as view model inputs.
 * Observed view model state sets tab selection, toolbar visibility, balance text and whether
 * refresh is enabled. Each page observer passes its page to showFragment, which puts the selected
 * page's fragment into the single container. One-shot events start other activities or finish this
 * one, and the order of setup is binding, view model, inputs and observers, then readyEvent.
 */
package com.evneren.eightpm4d.module.main.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import com.evneren.eightpm4d.R
import com.google.android.material.textview.MaterialTextView
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import unnamed.ActivityMainBinding
import unnamed.BaseActivity
import unnamed.ClickStreams
import unnamed.ClickViewModel
import unnamed.ConsumerDispatcher
import unnamed.Errors
import unnamed.EventEmitter
import unnamed.PackageActivity
import unnamed.PageState
import unnamed.ToolbarLayoutBinding
import unnamed.ViewLookup

@OptIn(KoinInternalApi::class)
class MainActivity : BaseActivity() {

    /**
     * Set only when every lookup in onCreate succeeds. If onCreate returns early, reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Resolved on first use with no locking, so `viewModel` must only be read on the main thread.
     * The first read is the `bindViewModel` call in `onCreate`.
     */
    val viewModel: ClickViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            ClickViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    /**
     * Emitting on this runs viewModel.onClose through the bindInput made in onCreate. Emissions
     * before that subscription reach no handler.
     */
    val closeEvent = EventEmitter<Unit>()

    /**
     * An empty title, so BaseActivity gets no text for this screen's toolbar.
     */
    override fun getToolbarTitle(): String = ""

    /**
     * Each page observer calls this. A page that is not selected is ignored, so deselecting a page
     * does not remove its fragment. The fragment is only swapped out when another page arrives
     * with isSelected true. For example, if homePage then walletPage are delivered both selected,
     * the wallet fragment ends up in the container.
     */
    fun showFragment(page: PageState) {
        if (page.isSelected) {
            val fragment = page.fragment
            // replace drops whatever fragment is in the container. commitAllowingStateLoss lets
            // this run even after state has been saved, but such a change can be lost if the
            // activity is restored.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerLayout, fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Any missing view makes onCreate return through reportMissingView before binding is set, so
     * no inputs or observers are connected in that case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout by hand and stops at the first view that is missing.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // The container is only checked for presence. showFragment reaches it by id, and the
        // binding does not hold it.
        ViewLookup.findChildViewById<FrameLayout>(view, R.id.fragmentContainerLayout)
            ?: return reportMissingView(view, R.id.fragmentContainerLayout)
        val homeBackgroundView = ViewLookup.findChildViewById<View>(view, R.id.homeBackgroundView)
            ?: return reportMissingView(view, R.id.homeBackgroundView)
        val homeImageView = ViewLookup.findChildViewById<ImageView>(view, R.id.homeImageView)
            ?: return reportMissingView(view, R.id.homeImageView)
        val homeLayout = ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.homeLayout)
            ?: return reportMissingView(view, R.id.homeLayout)
        val homeTextView = ViewLookup.findChildViewById<TextView>(view, R.id.homeTextView)
            ?: return reportMissingView(view, R.id.homeTextView)
        val joinNowBackgroundView = ViewLookup.findChildViewById<View>(view, R.id.joinNowBackgroundView)
            ?: return reportMissingView(view, R.id.joinNowBackgroundView)
        val joinNowImageView = ViewLookup.findChildViewById<ImageView>(view, R.id.joinNowImageView)
            ?: return reportMissingView(view, R.id.joinNowImageView)
        val joinNowLayout = ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.joinNowLayout)
            ?: return reportMissingView(view, R.id.joinNowLayout)
        val joinNowTextView = ViewLookup.findChildViewById<TextView>(view, R.id.joinNowTextView)
            ?: return reportMissingView(view, R.id.joinNowTextView)
        val liveChatLayout = ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.liveChatLayout)
            ?: return reportMissingView(view, R.id.liveChatLayout)
        val loginBackgroundView = ViewLookup.findChildViewById<View>(view, R.id.loginBackgroundView)
            ?: return reportMissingView(view, R.id.loginBackgroundView)
        val loginImageView = ViewLookup.findChildViewById<ImageView>(view, R.id.loginImageView)
            ?: return reportMissingView(view, R.id.loginImageView)
        val loginLayout = ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.loginLayout)
            ?: return reportMissingView(view, R.id.loginLayout)
        val loginTextView = ViewLookup.findChildViewById<TextView>(view, R.id.loginTextView)
            ?: return reportMissingView(view, R.id.loginTextView)
        val referralBackgroundView = ViewLookup.findChildViewById<View>(view, R.id.referralBackgroundView)
            ?: return reportMissingView(view, R.id.referralBackgroundView)
        val referralImageView = ViewLookup.findChildViewById<ImageView>(view, R.id.referralImageView)
            ?: return reportMissingView(view, R.id.referralImageView)
        val referralLayout = ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.referralLayout)
            ?: return reportMissingView(view, R.id.referralLayout)
        val referralTextView = ViewLookup.findChildViewById<TextView>(view, R.id.referralTextView)
            ?: return reportMissingView(view, R.id.referralTextView)
        val settingBackgroundView = ViewLookup.findChildViewById<View>(view, R.id.settingBackgroundView)
            ?: return reportMissingView(view, R.id.settingBackgroundView)
        val settingImageView = ViewLookup.findChildViewById<ImageView>(view, R.id.settingImageView)
            ?: return reportMissingView(view, R.id.settingImageView)
        val settingLayout = ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.settingLayout)
            ?: return reportMissingView(view, R.id.settingLayout)
        val settingTextView = ViewLookup.findChildViewById<TextView>(view, R.id.settingTextView)
            ?: return reportMissingView(view, R.id.settingTextView)
        // These support views are checked but not kept, so removing them from the layout still
        // stops onCreate.
        ViewLookup.findChildViewById<View>(view, R.id.supportBackgroundView)
            ?: return reportMissingView(view, R.id.supportBackgroundView)
        ViewLookup.findChildViewById<ImageView>(view, R.id.supportImageView)
            ?: return reportMissingView(view, R.id.supportImageView)
        ViewLookup.findChildViewById<TextView>(view, R.id.supportTextView)
            ?: return reportMissingView(view, R.id.supportTextView)
        val toolbarLayout = ViewLookup.findChildViewById<View>(view, R.id.toolbarLayout)
            ?: return reportMissingView(view, R.id.toolbarLayout)
        // Toolbar children are looked up inside toolbarLayout rather than the root, and the error
        // names toolbarLayout as the parent. Only four of them go into ToolbarLayoutBinding.
        ViewLookup.findChildViewById<LinearLayout>(toolbarLayout, R.id.balanceLinearLayout)
            ?: return reportMissingView(toolbarLayout, R.id.balanceLinearLayout)
        val balanceTextView = ViewLookup.findChildViewById<MaterialTextView>(toolbarLayout, R.id.balanceTextView)
            ?: return reportMissingView(toolbarLayout, R.id.balanceTextView)
        ViewLookup.findChildViewById<Barrier>(toolbarLayout, R.id.barrier)
            ?: return reportMissingView(toolbarLayout, R.id.barrier)
        ViewLookup.findChildViewById<Guideline>(toolbarLayout, R.id.guideline1)
            ?: return reportMissingView(toolbarLayout, R.id.guideline1)
        ViewLookup.findChildViewById<Guideline>(toolbarLayout, R.id.guideline2)
            ?: return reportMissingView(toolbarLayout, R.id.guideline2)
        ViewLookup.findChildViewById<ImageView>(toolbarLayout, R.id.logoImageView)
            ?: return reportMissingView(toolbarLayout, R.id.logoImageView)
        val profileImageView = ViewLookup.findChildViewById<ImageView>(toolbarLayout, R.id.profileImageView)
            ?: return reportMissingView(toolbarLayout, R.id.profileImageView)
        val refreshImageView = ViewLookup.findChildViewById<ImageView>(toolbarLayout, R.id.refreshImageView)
            ?: return reportMissingView(toolbarLayout, R.id.refreshImageView)
        val userGroup = ViewLookup.findChildViewById<Group>(toolbarLayout, R.id.userGroup)
            ?: return reportMissingView(toolbarLayout, R.id.userGroup)
        // The `as` cast throws ClassCastException if the toolbar root in the layout is not a
        // ConstraintLayout.
        val toolbarBinding = ToolbarLayoutBinding(
            toolbarLayout as ConstraintLayout,
            balanceTextView, profileImageView, refreshImageView, userGroup
        )
        val walletBackgroundView = ViewLookup.findChildViewById<View>(view, R.id.walletBackgroundView)
            ?: return reportMissingView(view, R.id.walletBackgroundView)
        val walletImageView = ViewLookup.findChildViewById<ImageView>(view, R.id.walletImageView)
            ?: return reportMissingView(view, R.id.walletImageView)
        val walletLayout = ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.walletLayout)
            ?: return reportMissingView(view, R.id.walletLayout)
        val walletTextView = ViewLookup.findChildViewById<TextView>(view, R.id.walletTextView)
            ?: return reportMissingView(view, R.id.walletTextView)
        // The root must be a RelativeLayout, or the cast throws. Argument order must match the
        // ActivityMainBinding constructor, because most of the arguments share the same types.
        binding = ActivityMainBinding(
            view as RelativeLayout, homeBackgroundView,
            homeImageView, homeLayout, homeTextView, joinNowBackgroundView, joinNowImageView,
            joinNowLayout, joinNowTextView, liveChatLayout, loginBackgroundView, loginImageView,
            loginLayout, loginTextView, referralBackgroundView, referralImageView, referralLayout,
            referralTextView, settingBackgroundView, settingImageView, settingLayout, settingTextView,
            toolbarBinding, walletBackgroundView, walletImageView, walletLayout, walletTextView
        )
        setBinding(binding)
        // The view model is registered before any subscription, so every `bindInput` below runs
        // against a registered model.
        bindViewModel(viewModel)

        // Screen events and clicks go into the view model.
        val toolbar = binding.toolbarLayout
        // Passes the current activity lifecycle into the view model before any input is bound.
        viewModel.lifecycleEvent.emit(activityLifecycle())
        // These handlers only fire for events emitted after this point. `readyEvent` is emitted
        // last in `onCreate` for that reason.
        viewModel.bindInput(readyEvent) { viewModel.onActivityCreated() }
        viewModel.bindInput(resumeEvent) { viewModel.onActivityResumed() }
        viewModel.bindInput(pauseEvent) { viewModel.onActivityPaused() }
        // Every tab and toolbar click stream uses the same 500L argument for
        // ClickStreams.throttledClicks.
        viewModel.bindInput(ClickStreams.throttledClicks(binding.homeLayout, 500L)) { viewModel.onHomeClick() }
        viewModel.bindInput(ClickStreams.throttledClicks(binding.joinNowLayout, 500L)) { viewModel.onJoinNowClick() }
        viewModel.bindInput(ClickStreams.throttledClicks(binding.loginLayout, 500L)) { viewModel.onLoginClick() }
        viewModel.bindInput(ClickStreams.throttledClicks(binding.walletLayout, 500L)) { viewModel.onWalletClick() }
        viewModel.bindInput(ClickStreams.throttledClicks(binding.referralLayout, 500L)) { viewModel.onReferralClick() }
        viewModel.bindInput(ClickStreams.throttledClicks(binding.settingLayout, 500L)) { viewModel.onSettingClick() }
        viewModel.bindInput(ClickStreams.throttledClicks(binding.liveChatLayout, 500L)) { viewModel.onLiveChatClick() }
        viewModel.bindInput(ClickStreams.throttledClicks(toolbar.profileImageView, 500L)) { viewModel.onProfileClick() }
        viewModel.bindInput(closeEvent) { viewModel.onClose() }
        viewModel.bindInput(ClickStreams.throttledClicks(toolbar.refreshImageView, 500L)) { viewModel.onRefreshClick() }
        // This input comes from the view model's own eventHub. Each balanceUpdated emission
        // triggers refreshBalance.
        viewModel.bindInput(viewModel.eventHub.balanceUpdated) { viewModel.refreshBalance() }

        // View model state is shown on the screen.
        observe(viewModel.isLoggedIn) {
            // GONE rather than INVISIBLE, so the user group takes no space in the toolbar while
            // logged out.
            binding.toolbarLayout.userGroup.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The page observers all follow the same pattern: mirror isSelected onto the tab layout,
        // which drives its selected-state drawables, then let showFragment decide whether to swap
        // fragments.
        observe(viewModel.homePage) {
            binding.homeLayout.isSelected = it.isSelected
            showFragment(it)
        }
        observe(viewModel.joinNowPage) {
            binding.joinNowLayout.isSelected = it.isSelected
            showFragment(it)
        }
        observe(viewModel.loginPage) {
            binding.loginLayout.isSelected = it.isSelected
            showFragment(it)
        }
        observe(viewModel.walletPage) {
            binding.walletLayout.isSelected = it.isSelected
            showFragment(it)
        }
        observe(viewModel.referralPage) {
            binding.referralLayout.isSelected = it.isSelected
            showFragment(it)
        }
        observe(viewModel.settingPage) {
            binding.settingLayout.isSelected = it.isSelected
            showFragment(it)
        }
        observe(viewModel.liveChatPage) {
            binding.liveChatLayout.isSelected = it.isSelected
            showFragment(it)
        }
        observe(viewModel.balanceText) {
            binding.toolbarLayout.balanceTextView.text = it
        }
        observe(viewModel.isRefreshing) {
            // The refresh icon is disabled while a refresh is running, so taps are ignored until
            // isRefreshing goes back to false.
            binding.toolbarLayout.refreshImageView.isEnabled = !it
        }
        observe(viewModel.affiliateLiveData) {
            // This hides the referral tab entirely when the flag is false. Its click binding stays
            // in place.
            binding.referralLayout.visibility = if (it) View.VISIBLE else View.GONE
        }

        observe(viewModel.openActivityEvent) { startActivity(it) }
        // profileEvent values are handed to ConsumerDispatcher's accept, created with this
        // activity and 21.
        observe(viewModel.profileEvent, ConsumerDispatcher(this, 21)::accept)
        // If no installed app handles ACTION_VIEW for the parsed URI, startActivity throws
        // ActivityNotFoundException.
        observe(viewModel.openUrlEvent) { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        observe(viewModel.maintenanceEvent) {
            // Finishing after the start removes this screen from the back stack, so leaving
            // MaintenanceActivity does not return here.
            startActivity(Intent(this, MaintenanceActivity::class.java))
            finish()
        }
        observe(viewModel.finishEvent) { finish() }
        observe(viewModel.selectPackageEvent) { startActivity(Intent(this, PackageActivity::class.java)) }
        // This runs viewModel.onActivityCreated through the handler bound above. Every observer is
        // already registered, so state it publishes is shown.
        readyEvent.emit(Unit)
    }

    /**
     * The main screen shows no back button in its toolbar.
     */
    override fun hasBackButton(): Boolean = false

    /**
     * Builds the message from the full resource name of the id. getResourceName throws
     * Resources.NotFoundException for an id it cannot resolve.
     */
    private fun reportMissingView(root: View, id: Int) {
        Errors.fail("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    companion object {
        const val DEFAULT_INT = 0
        const val DEFAULT_ID = 0
    }
}
