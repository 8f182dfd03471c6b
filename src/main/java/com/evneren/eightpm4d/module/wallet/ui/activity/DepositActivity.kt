package com.evneren.eightpm4d.module.wallet.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.common.view.CustomTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import unnamed.ActionConsumer
import unnamed.ActionDispatcher
import unnamed.BankAdapter
import unnamed.BaseActivity
import unnamed.BindingCallback
import unnamed.CallbackRouter
import unnamed.ClickConsumer
import unnamed.ConsumerDispatcher
import unnamed.DepositBinding
import unnamed.DepositBindingCallback
import unnamed.DepositRepository
import unnamed.DepositViewModel
import unnamed.DispatchingCallback
import unnamed.DispatchingConsumer
import unnamed.EventConsumer
import unnamed.EventDispatcher
import unnamed.EventEmitter
import unnamed.eo
import unnamed.EventRouter
import unnamed.FilePickerContract
import unnamed.InputConsumer
import unnamed.InputRouter
import unnamed.LiveDataFactory
import unnamed.OutputConsumer
import unnamed.ResultConsumer
import unnamed.ResultRouter
import unnamed.SelectionCallback
import unnamed.StateConsumer
import unnamed.StateRelay
import unnamed.SwitchConsumer
import unnamed.ThrowHelper
import unnamed.UiEventListener
import unnamed.ValueConsumer
import unnamed.ViewActionConsumer
import unnamed.ViewLookup
import unnamed.ViewStateConsumer

class DepositActivity : BaseActivity() {

    lateinit var binding: DepositBinding

    /**
     * NONE skips locking, so this must only be read on the main thread. The first read happens
     * inside onCreate, after super.onCreate.
     */
    val viewModel: DepositViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            DepositViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null,
        )
    }

    val textRelay: StateRelay<String> = LiveDataFactory.create()

    val bankAdapter = StateRelay(BankAdapter())
    val paymentGatewayAdapter = StateRelay(DepositRepository())

    // Fired when the info menu item is selected.
    val infoRelay = EventEmitter<Unit>()
    val imageUri = eo<String>(null)

    /**
     * Launchers must be registered before the activity is started. A field initializer runs at
     * construction, which meets that rule.
     */
    val filePickerLauncher =
        registerForActivityResult(
            FilePickerContract(),
            SelectionCallback(this, 9),
        )

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun getToolbarTitle(): String = getString(R.string.deposit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent, so the root's own layout_* attributes are not
        // applied. The root must be a LinearLayout for the cast at binding time.
        val view = layoutInflater.inflate(R.layout.activity_deposit, null, false)
        // Holds the ID of the view being looked up. Each lookup updates it first, so when one
        // returns null the failure message names exactly that view.
        var id = R.id.amountEditText
        // Bind views by hand; a missing required view fails with its resource name.
        run {
            // Any null lookup leaves the run block early and drops to the failure below. The
            // binding is built only when every view is present.
            val amountEditText = ViewLookup.findChildView(view, id) as CustomSpinnerEditText? ?: return@run
            id = R.id.bankAccountCustomTextView
            val bankAccountCustomTextView = ViewLookup.findChildView(view, id) as CustomTextView? ?: return@run
            id = R.id.bankContentDetailsLinearLayout
            val bankContentDetailsLinearLayout = ViewLookup.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.bankCustomTextView
            val bankCustomTextView = ViewLookup.findChildView(view, id) as CustomTextView? ?: return@run
            id = R.id.bankHolderCustomTextView
            val bankHolderCustomTextView = ViewLookup.findChildView(view, id) as CustomTextView? ?: return@run
            id = R.id.bankLinearLayout
            val bankLinearLayout = ViewLookup.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.bankRecyclerView
            val bankRecyclerView = ViewLookup.findChildView(view, id) as RecyclerView? ?: return@run
            id = R.id.bankTransferCardView
            val bankTransferCardView = ViewLookup.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.bankTransferImageView
            // The result is thrown away, but the lookup still requires this view to exist in the
            // layout. Removing it from the XML would fail here.
            ViewLookup.findChildView(view, id) as ImageView? ?: return@run
            id = R.id.bankTransferMethodLinearLayout
            val bankTransferMethodLinearLayout = ViewLookup.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.bankTransferTextView
            ViewLookup.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.bottomContentLinearLayout
            val bottomContentLinearLayout = ViewLookup.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.contactLinearLayout
            val contactLinearLayout = ViewLookup.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.contactSupportButton
            val contactSupportButton = ViewLookup.findChildView(view, id) as MaterialButton? ?: return@run
            id = R.id.contentLinearLayout
            ViewLookup.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.contentScrollView
            val contentScrollView = ViewLookup.findChildView(view, id) as NestedScrollView? ?: return@run
            id = R.id.copyImageView
            val copyImageView = ViewLookup.findChildView(view, id) as ImageView? ?: return@run
            id = R.id.depositTypeLinearLayout
            ViewLookup.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.fileNameText
            val fileNameText = ViewLookup.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.minAmountTextView
            val minAmountTextView = ViewLookup.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.noticeCardView
            ViewLookup.findChildView(view, id) as MaterialCardView? ?: return@run
            id = R.id.noticeTextView
            val noticeTextView = ViewLookup.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.paymentGatewayCardView
            val paymentGatewayCardView = ViewLookup.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.paymentGatewayContentDetailsLinearLayout
            val paymentGatewayContentDetailsLinearLayout =
                ViewLookup.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.paymentGatewayImageView
            ViewLookup.findChildView(view, id) as ImageView? ?: return@run
            id = R.id.paymentGatewayLinearLayout
            val paymentGatewayLinearLayout = ViewLookup.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.paymentGatewayMethodLinearLayout
            val paymentGatewayMethodLinearLayout = ViewLookup.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.paymentGatewayRecyclerView
            val paymentGatewayRecyclerView = ViewLookup.findChildView(view, id) as RecyclerView? ?: return@run
            id = R.id.paymentGatewayTextView
            ViewLookup.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.productTextView
            ViewLookup.findChildView(view, id) as MaterialTextView? ?: return@run
            id = R.id.qrCardView
            ViewLookup.findChildView(view, id) as LinearLayout? ?: return@run
            id = R.id.qrCodeLabelTextView
            ViewLookup.findChildView(view, id) as CustomTextView? ?: return@run
            id = R.id.qrConstraintLayout
            val qrConstraintLayout = ViewLookup.findChildView(view, id) as ConstraintLayout? ?: return@run
            id = R.id.qrImageView
            val qrImageView = ViewLookup.findChildView(view, id) as SimpleDraweeView? ?: return@run
            id = R.id.qrVisibilityImageView
            val qrVisibilityImageView = ViewLookup.findChildView(view, id) as ImageView? ?: return@run
            id = R.id.removeFileImageView
            val removeFileImageView = ViewLookup.findChildView(view, id) as ImageView? ?: return@run
            id = R.id.submitButton
            val submitButton = ViewLookup.findChildView(view, id) as MaterialButton? ?: return@run
            id = R.id.uploadReceiptImage
            val uploadReceiptImage = ViewLookup.findChildView(view, id) as ImageView? ?: return@run
            id = R.id.walletLinearLayout
            ViewLookup.findChildView(view, id) as LinearLayout? ?: return@run

            val depositBinding = DepositBinding(
                view as LinearLayout, amountEditText, bankAccountCustomTextView,
                bankContentDetailsLinearLayout, bankCustomTextView, bankHolderCustomTextView,
                bankLinearLayout, bankRecyclerView, bankTransferCardView, bankTransferMethodLinearLayout,
                bottomContentLinearLayout, contactLinearLayout, contactSupportButton, contentScrollView,
                copyImageView, fileNameText, minAmountTextView, noticeTextView, paymentGatewayCardView,
                paymentGatewayContentDetailsLinearLayout, paymentGatewayLinearLayout,
                paymentGatewayMethodLinearLayout, paymentGatewayRecyclerView, qrConstraintLayout,
                qrImageView, qrVisibilityImageView, removeFileImageView, submitButton, uploadReceiptImage,
            )

            // Stops a multi-finger touch from reaching two rows at once. Two banks cannot be
            // tapped in the same gesture.
            bankRecyclerView.setMotionEventSplittingEnabled(false)
            // Item changes never resize the list itself, so adapter updates skip a full layout
            // pass.
            bankRecyclerView.setHasFixedSize(true)
            // Item clicks are bound later from bankAdapter.current() as well. Both reads must see
            // this same adapter, or clicks would come from a list that isn't on screen.
            bankRecyclerView.adapter = bankAdapter.current()

            paymentGatewayRecyclerView.setMotionEventSplittingEnabled(false)
            paymentGatewayRecyclerView.setHasFixedSize(true)
            // The same rule applies to paymentGatewayAdapter. Its itemClicks are bound from
            // current() further down.
            paymentGatewayRecyclerView.adapter = paymentGatewayAdapter.current()

            // `binding` must be assigned before the input and output sections read it. Reading the
            // lateinit property earlier would throw.
            binding = depositBinding
            setBinding(depositBinding)
            bindViewModel(viewModel)

            // Feed view events into the view model.
            val inputBinding = binding
            val inputViewModel = viewModel
            // The host goes in before any input is bound, so a handler that fires while binding
            // already has it.
            inputViewModel.host.emit(activityLifecycle())
            inputViewModel.bindInput(readyEvent, CallbackRouter(inputViewModel, 10))
            inputViewModel.bindInput(resumeEvent, SelectionCallback(inputViewModel, 11))
            inputViewModel.bindInput(refreshEvent, ActionConsumer(inputViewModel, 12))
            inputViewModel.bindInput(inputBinding.amountEditText.textChanges(), ViewActionConsumer(inputViewModel, 11))
            inputViewModel.bindInput(infoRelay, SwitchConsumer(inputViewModel, 13))
            inputViewModel.bindInput(bankAdapter.current().itemClicks, EventConsumer(inputViewModel, 13))
            // Clicks are throttled to one per 500 ms window, so a quick double tap produces one
            // event.
            inputViewModel.bindInput(
                LiveDataFactory.throttleClicks(inputBinding.qrVisibilityImageView, 500L),
                InputConsumer(inputViewModel, 15),
            )
            inputViewModel.bindInput(
                LiveDataFactory.throttleClicks(inputBinding.copyImageView, 500L),
                ViewStateConsumer(inputViewModel, 13),
            )
            inputViewModel.bindInput(
                LiveDataFactory.throttleClicks(inputBinding.bankTransferMethodLinearLayout, 500L),
                ClickConsumer(inputViewModel, 15),
            )
            inputViewModel.bindInput(
                LiveDataFactory.throttleClicks(inputBinding.paymentGatewayMethodLinearLayout, 500L),
                InputRouter(inputViewModel, 15),
            )
            inputViewModel.bindInput(paymentGatewayAdapter.current().itemClicks, OutputConsumer(inputViewModel, 15))
            // textRelay is fed into the view model like any view event. It is declared as a field
            // so it exists before this binding runs.
            inputViewModel.bindInput(textRelay, ConsumerDispatcher(inputViewModel, 16))
            inputViewModel.bindInput(
                LiveDataFactory.throttleClicks(inputBinding.uploadReceiptImage, 500L),
                StateConsumer(inputViewModel, 17),
            )
            inputViewModel.bindInput(
                LiveDataFactory.throttleClicks(inputBinding.removeFileImageView, 500L),
                ValueConsumer(inputViewModel, 19),
            )
            // The 500 ms throttle keeps a double tap on submit from sending two deposit requests.
            inputViewModel.bindInput(
                LiveDataFactory.throttleClicks(inputBinding.submitButton, 500L),
                DispatchingConsumer(inputViewModel, 18),
            )
            inputViewModel.bindInput(
                LiveDataFactory.throttleClicks(inputBinding.contactSupportButton, 500L),
                DispatchingCallback(inputViewModel, 12),
            )

            // Render view model output.
            val outputBinding = binding
            val output = viewModel
            // These observers render state. Each one is bound once here, for the life of this
            // activity.
            observe(output.bankListData, UiEventListener(this, 16))
            observe(output.paymentGatewayListData, ActionConsumer(this, 10))
            observe(output.selectedBankData, ViewActionConsumer(this, 9))
            observe(output.minAmountData, CallbackRouter(this, 9))
            observe(output.noticeData, SwitchConsumer(this, 12))
            observe(output.selectedPaymentGatewayData, EventConsumer(this, 12))
            observe(output.qrCodeData, InputConsumer(this, 14))
            observe(output.bankHolderName, ViewStateConsumer(outputBinding, 12))
            observe(output.uploadedFileData, ClickConsumer(this, 14))
            observe(output.amountData, InputRouter(this, 14))
            observe(output.bankName, ConsumerDispatcher(outputBinding, 15))
            observe(output.bankAccountNumber, StateConsumer(outputBinding, 16))
            observe(output.qrVisibilityData, ValueConsumer(this, 18))
            observe(output.bankDetailsVisibility, BindingCallback(1, outputBinding, this))
            observe(output.paymentGatewayDetailsVisibility, DepositBindingCallback(0, outputBinding, this))
            observe(output.bankTransferSelected, SelectionCallback(outputBinding, 10))
            observe(output.paymentGatewaySelected, ActionConsumer(outputBinding, 11))
            observe(output.submitEnabled, ViewActionConsumer(outputBinding, 10))

            // React to one-off view model events.
            val events = viewModel
            // One-off events: dialogs, copy feedback, errors, the file picker, the payment gateway
            // and deposit success.
            observe(events.showInfoDialog, EventRouter(this, 14))
            observe(events.copySuccessEvent, EventDispatcher(this, 13))
            observe(events.errorEvent, ActionDispatcher(this, 12))
            observe(events.openFilePickerEvent, OutputConsumer(this, 14))
            observe(events.openPaymentGatewayEvent, ResultConsumer(this, 13))
            observe(events.depositSuccessEvent, ResultRouter(this, 13))

            // Emitted last, after every input and observer is bound, so the output of the first
            // load has observers waiting for it.
            readyEvent.emit(Unit)
            // This return is reached only after every view was found and wired, so the failure
            // call below is skipped.
            return
        }
        // Reached only through an early return@run. At that point `id` still names the view whose
        // lookup returned null.
        ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Returning true makes the inflated info menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean = true.also {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_activity_info, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the info item is handled here. It emits on infoRelay, which is bound to the view
        // model in onCreate.
        if (item.itemId == R.id.actionInfo) {
            infoRelay.emit(Unit)
        }
        // Every item, including info, still goes to the base class, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun hasBackButton(): Boolean = true
}
