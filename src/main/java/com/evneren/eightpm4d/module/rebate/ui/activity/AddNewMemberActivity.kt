/*
 * Builds the add-member screen: onCreate inflates the layout, resolves five required views and,
 * only when all exist, wires them to AffiliateViewModel. The screen's event streams and the field
 * text changes, group taps and save taps are bound as view-model inputs. The view model's
 * currency, selected group, per-field validation and save results are observed to update the
 * screen. readyEvent is emitted last, after its own input binding exists. A missing view stops
 * setup and its id is logged through Logger.fail.
 */
package com.evneren.eightpm4d.module.rebate.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AffiliateViewModel
import unnamed.BaseActivity
import unnamed.ConsumerDispatcher
import unnamed.CallbackRouter
import unnamed.DialogUtils
import unnamed.TransparentSheetFragment
import unnamed.LiveDataFactory
import unnamed.AddNewMemberBinding
import unnamed.DispatchingConsumer
import unnamed.GroupClickHandler
import unnamed.CallbackDispatcher4
import unnamed.Logger
import unnamed.ActionHandler
import unnamed.NameInputHandler
import unnamed.PasswordInputHandler
import unnamed.CallbackDispatcher
import unnamed.ActionDispatcher
import unnamed.SwitchConsumer
import unnamed.ViewFinder
import unnamed.ViewStateUpdater
import unnamed.ViewUpdater

class AddNewMemberActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin on first access, which happens inside onCreate.
     */
    private val viewModel: AffiliateViewModel by viewModel()
    /**
     * Assigned only after all five lookups succeed, so reading it after a failed lookup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AddNewMemberBinding

    override fun getToolbarTitle(): String = getString(R.string.add_new_member)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated detached, with no parent, so the lookups below search only this view tree.
        val view = layoutInflater.inflate(R.layout.activity_add_new_member, null, false)
        // Views are looked up one by one; the id of the first missing one is reported
        var missingId = R.id.affiliateGroupEditText
        // Each `?: return@run` leaves the block early and falls through to the Logger.fail call,
        // while success ends with the `return` inside, so the failure log runs only when a lookup
        // failed.
        run {
            val affiliateGroupEditText =
                ViewFinder.findChildViewById(view, R.id.affiliateGroupEditText) as CustomSpinnerEditText?
                    ?: return@run
            // missingId is advanced before each lookup, so it always names the view being
            // searched; if nameEditText is absent, its id is the one reported.
            missingId = R.id.mobileEditText
            val mobileEditText =
                ViewFinder.findChildViewById(view, R.id.mobileEditText) as CustomSpinnerEditText?
                    ?: return@run
            missingId = R.id.nameEditText
            val nameEditText =
                ViewFinder.findChildViewById(view, R.id.nameEditText) as CustomSpinnerEditText?
                    ?: return@run
            missingId = R.id.passwordEditText
            val passwordEditText =
                ViewFinder.findChildViewById(view, R.id.passwordEditText) as CustomSpinnerEditText?
                    ?: return@run
            missingId = R.id.saveButton
            val saveButton =
                ViewFinder.findChildViewById(view, R.id.saveButton) as MaterialButton?
                    ?: return@run

            // The `view as LinearLayout` cast is outside the missing-view reporting and throws
            // ClassCastException if the root has another type.
            binding = AddNewMemberBinding(
                view as LinearLayout,
                affiliateGroupEditText,
                mobileEditText,
                nameEditText,
                passwordEditText,
                saveButton
            )
            setBinding(binding)
            bindViewModel(viewModel)

            // Inputs
            viewModel.activityLifecycle.emit(activityLifecycle())
            viewModel.bindInput(readyEvent, CallbackDispatcher4(viewModel, 1))
            // refreshEvent and retryEvent are routed through the same dispatcher type with the
            // same argument.
            viewModel.bindInput(refreshEvent, CallbackDispatcher(viewModel, 2))
            viewModel.bindInput(retryEvent, CallbackDispatcher(viewModel, 2))
            viewModel.bindInput(binding.passwordEditText.textChanges(), PasswordInputHandler(viewModel, 1))
            viewModel.bindInput(binding.nameEditText.textChanges(), NameInputHandler(viewModel, 1))
            viewModel.bindInput(binding.mobileEditText.textChanges(), ActionHandler(viewModel, 0))
            viewModel.bindInput(binding.affiliateGroupEditText.throttleClick, GroupClickHandler(viewModel, 0))
            viewModel.bindInput(LiveDataFactory.throttledClicks(binding.saveButton, 500L), ActionDispatcher(viewModel, 2))
            // The view model's own eventManager stream is fed back into it as another input.
            viewModel.bindInput(viewModel.eventManager.events, DispatchingConsumer(viewModel, 3))

            // Outputs
            observe(viewModel.currency, ConsumerDispatcher(binding, 1))
            observe(viewModel.selectedAffiliateGroup, SwitchConsumer(binding, 0))
            // Found with requireViewById, which throws rather than going through the missing-id
            // report.
            val link = view.requireViewById<TextView>(R.id.groupLinkText)
            // selectedAffiliateGroup has a second observer that keeps this text in step with the
            // chosen group.
            observe(viewModel.selectedAffiliateGroup) { link.text = it.link }
            // The link text is read at click time, so the sheet receives the latest group's link
            // under the "STRING" argument key.
            link.setOnClickListener { DialogUtils.showIfAbsent(TransparentSheetFragment().apply { arguments = bundleOf("STRING" to link.text.toString()) }, supportFragmentManager) }
            observe(viewModel.mobileValidation, ViewStateUpdater(2, binding, this@AddNewMemberActivity))
            observe(viewModel.nameValidation, ViewStateUpdater(1, binding, this@AddNewMemberActivity))
            // Password validation uses ViewUpdater, while the other three fields use
            // ViewStateUpdater.
            observe(viewModel.passwordValidation, ViewUpdater(binding, this@AddNewMemberActivity, 0))
            observe(viewModel.groupValidation, ViewStateUpdater(0, binding, this@AddNewMemberActivity))

            observe(viewModel.saveSuccess, DispatchingConsumer(this@AddNewMemberActivity, 2))
            observe(viewModel.successEvent, CallbackRouter(this@AddNewMemberActivity, 2))

            // Fired only after every input and observer above is registered.
            readyEvent.emit(Unit)
            return
        }
        Logger.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun hasBackButton(): Boolean = true

}
