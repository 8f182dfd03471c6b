/*
 * Builds the profile screen: inflates the layout, looks up each required child view by ID and,
 * only if all are present, puts them into a binding. If any view is missing, it logs the first
 * missing ID and wires nothing. After binding, it installs the bank adapter. It then sends
 * lifecycle signals, throttled clicks and bank taps to the view model as inputs. It observes the
 * view model's outputs to fill text fields, show or hide the bank list, scroll, refresh or close,
 * and all inputs and observers are set up before the ready signal, which is emitted last.
 */
package com.evneren.eightpm4d.module.account.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomTextView
import com.evneren.eightpm4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActionDispatcher
import unnamed.ActivityProfileBinding
import unnamed.BaseActivity
import unnamed.CallbackRouter
import unnamed.ConsumerDispatcher
import unnamed.DispatchingConsumer
import unnamed.StateHolder
import unnamed.EventRelay
import unnamed.Logger
import unnamed.MultipleBankBinding
import unnamed.ProfileItem
import unnamed.ProfileType
import unnamed.ProfileViewModel
import unnamed.RxHelper
import unnamed.ValueRelay
import unnamed.ViewBindingUtils

class ProfileActivity : BaseActivity() {

    override fun getToolbarTitle(): String {
        return getString(R.string.profile)
    }
    /**
     * Assigned only on the path where every view is found; reading it after a failed lookup would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityProfileBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and not attached; until the binding is built, this view is
        // only searched by ID.
        val view = layoutInflater.inflate(R.layout.activity_profile, null, false)

        // Looks up every required view; the first one that is missing is reported below
        var missingId = R.id.dobCustomTextView
        // The label makes each return@lookup leave only this block, so control skips the success
        // return at its end and falls through to the failure log.
        run lookup@{
            val dobCustomTextView =
                ViewBindingUtils.findChildViewById(view, R.id.dobCustomTextView) as CustomTextView?
                    ?: return@lookup
            missingId = R.id.editProfileLayout
            val editProfileLayout =
                ViewBindingUtils.findChildViewById(view, R.id.editProfileLayout) as LinearLayout?
                    ?: return@lookup
            missingId = R.id.emailCustomTextView
            val emailCustomTextView =
                ViewBindingUtils.findChildViewById(view, R.id.emailCustomTextView) as CustomTextView?
                    ?: return@lookup
            missingId = R.id.fullNameCustomTextView
            val fullNameCustomTextView =
                ViewBindingUtils.findChildViewById(view, R.id.fullNameCustomTextView) as CustomTextView?
                    ?: return@lookup
            missingId = R.id.genderCustomTextView
            val genderCustomTextView =
                ViewBindingUtils.findChildViewById(view, R.id.genderCustomTextView) as CustomTextView?
                    ?: return@lookup
            // The guidelines, logo, swipe refresh layout, personal info card and phone field are
            // only checked for presence and are not kept in the binding.
            missingId = R.id.guideline1
            if (ViewBindingUtils.findChildViewById(view, R.id.guideline1) as Guideline? == null) return@lookup
            missingId = R.id.guideline2
            if (ViewBindingUtils.findChildViewById(view, R.id.guideline2) as Guideline? == null) return@lookup
            missingId = R.id.layoutMultipleBank
            val multipleBankView =
                ViewBindingUtils.findChildViewById<View>(view, R.id.layoutMultipleBank) ?: return@lookup
            // The included bank section gets its own binding; its recyclerView and actionView are
            // used below.
            val layoutMultipleBank = MultipleBankBinding.bind(multipleBankView)
            missingId = R.id.logoImageView
            if (ViewBindingUtils.findChildViewById(view, R.id.logoImageView) as ImageView? == null) return@lookup
            missingId = R.id.lottieSwipeRefreshLayout
            if (ViewBindingUtils.findChildViewById(view, R.id.lottieSwipeRefreshLayout)
                        as LottieAnimatorSwipeRefreshLayout? == null
            ) return@lookup
            missingId = R.id.packageRankTextView
            val packageRankTextView =
                ViewBindingUtils.findChildViewById(view, R.id.packageRankTextView) as MaterialTextView?
                    ?: return@lookup
            missingId = R.id.personalInfoMaterialCardView
            if (ViewBindingUtils.findChildViewById(view, R.id.personalInfoMaterialCardView)
                        as MaterialCardView? == null
            ) return@lookup
            missingId = R.id.phoneCustomTextView
            if (ViewBindingUtils.findChildViewById(view, R.id.phoneCustomTextView) as CustomTextView? == null) return@lookup
            missingId = R.id.rootLayout
            val rootLayout =
                ViewBindingUtils.findChildViewById(view, R.id.rootLayout) as NestedScrollView?
                    ?: return@lookup
            missingId = R.id.topLayout
            val topLayout =
                ViewBindingUtils.findChildViewById(view, R.id.topLayout) as LinearLayout?
                    ?: return@lookup
            missingId = R.id.usernameLinearLayout
            val usernameLinearLayout =
                ViewBindingUtils.findChildViewById(view, R.id.usernameLinearLayout) as LinearLayout?
                    ?: return@lookup
            missingId = R.id.usernameTextView
            val usernameTextView =
                ViewBindingUtils.findChildViewById(view, R.id.usernameTextView) as MaterialTextView?
                    ?: return@lookup

            // The root is cast to LinearLayout, so a different root type throws ClassCastException
            // here instead of taking the missing-view path.
            val profileBinding = ActivityProfileBinding(
                view as LinearLayout, dobCustomTextView, editProfileLayout, emailCustomTextView,
                fullNameCustomTextView, genderCustomTextView, layoutMultipleBank, packageRankTextView,
                rootLayout, topLayout, usernameLinearLayout, usernameTextView
            )
            setBinding(profileBinding)
            binding = profileBinding

            // Seed bankAdapter before the adapter is read below; the item's callback forwards a
            // tapped bank position to bankItemClicks.
            bankAdapter.emit(ProfileItem(ProfileType.PROFILE) { bankItemClicks.emit(it) })

            // With motion splitting off, one multi-touch gesture is not split across two bank
            // rows; fixed size tells the RecyclerView that item changes do not resize it.
            binding.layoutMultipleBank.recyclerView.apply {
                isMotionEventSplittingEnabled = false
                setHasFixedSize(true)
                adapter = bankAdapter.value
            }
            bindViewModel(viewModel)

            // The activity lifecycle is handed to the view model before any input is bound.
            viewModel.activityScopeRelay.emit(activityLifecycle())
            viewModel.bindInput(readyEvent) { viewModel.onActivityCreated() }
            viewModel.bindInput(resumeEvent) { viewModel.onActivityResumed() }
            viewModel.bindInput(refreshEvent) { viewModel.onRefresh() }
            viewModel.bindInput(retryEvent) { viewModel.onRetry() }
            // Clicks on edit profile, add bank, the top layout and the username row all go through
            // RxHelper.throttledClicks with the same 500L value.
            viewModel.bindInput(RxHelper.throttledClicks(binding.editProfileLayout, 500L)) {
                viewModel.onEditProfileClicked()
            }
            viewModel.bindInput(RxHelper.throttledClicks(binding.layoutMultipleBank.actionView, 500L)) {
                viewModel.onAddBankClicked()
            }
            viewModel.bindInput(RxHelper.throttledClicks(binding.topLayout, 500L)) {
                viewModel.onTopLayoutClicked()
            }
            viewModel.bindInput(bankItemClicks) { viewModel.onBankItemClicked(it) }
            viewModel.bindInput(RxHelper.throttledClicks(binding.usernameLinearLayout, 500L)) {
                viewModel.onUsernameClicked()
            }
            // Round trip: bankPositionEvent writes bankPositionRelay, which feeds onBankSelected.
            viewModel.bindInput(bankPositionRelay) { viewModel.onBankSelected(it) }
            viewModel.bindInput(viewModel.userRepository.userUpdatedEvent) { viewModel.onUserUpdated() }

            observe(viewModel.usernameEvent) { usernameRelay.emit(it) }
            observe(viewModel.bankPositionEvent) { bankPositionRelay.emit(it) }
            observe(viewModel.scrollToTopEvent) { binding.rootLayout.smoothScrollTo(0, 0) }
            // A refresh request from the view model is re-emitted on the activity's refreshEvent,
            // which is bound above to onRefresh, so it loops back into the view model.
            observe(viewModel.refreshEvent) { refreshEvent.emit(Unit) }
            observe(viewModel.closeEvent) { finish() }
            observe(viewModel.addBankEvent, DispatchingConsumer(this, 24))
            observe(viewModel.profileInfoEvent, CallbackRouter(this, 25))
            observe(viewModel.editProfileEvent, ActionDispatcher(this, 28))
            observe(viewModel.removeBankEvent, ConsumerDispatcher(this, 27))

            // username and packageRank are assigned as given, while the four personal fields turn
            // null into an empty string through orEmpty.
            observe(viewModel.profileData) {
                binding.usernameTextView.text = it.username
                binding.packageRankTextView.text = it.packageRank
                binding.fullNameCustomTextView.textValue = it.name.orEmpty()
                binding.emailCustomTextView.textValue = it.email.orEmpty()
                binding.dobCustomTextView.textValue = it.dob.orEmpty()
                binding.genderCustomTextView.textValue = it.gender.orEmpty()
            }
            // An empty list hides the RecyclerView with GONE so it takes no space, but the adapter
            // still gets the empty list; the safe call skips setItems if the relay holds no
            // adapter.
            observe(viewModel.bankList) {
                binding.layoutMultipleBank.recyclerView.visibility =
                    if (it.isEmpty()) View.GONE else View.VISIBLE
                bankAdapter.value?.setItems(it)
            }

            // Emitted last, so onActivityCreated runs only after every input and observer above is
            // in place.
            readyEvent.emit(Unit)
            return
        }
        // Reached only after a failed lookup; getResourceName turns the numeric ID into its
        // resource name for the message.
        Logger.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun hasBackButton(): Boolean = true

    /**
     * Koin resolves this lazily on first access, which happens inside onCreate.
     */
    val viewModel: ProfileViewModel by viewModel()
    private val usernameRelay: ValueRelay<String> = RxHelper.create()
    private val bankPositionRelay: ValueRelay<Int> = RxHelper.create()
    private val bankAdapter: ValueRelay<ProfileItem> = RxHelper.create()
    private val bankItemClicks = EventRelay<Int>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val sponsorId = StateHolder<String>(null)
}
