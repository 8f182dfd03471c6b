/*
 * Builds the deposit screen by inflating its layout, binding each view by hand into a
 * DepositBinding, and attaching the bank and payment gateway recycler views to adapters held in
 * relays. View input flows into DepositViewModel through bindInput: text changes, throttled
 * clicks, adapter item clicks, the info menu item and the selected file. View model output and
 * one-off events come back through observe calls whose handlers act on the activity or the
 * binding. The order in onCreate matters: the binding is assigned before inputs are bound, and
 * readyEvent is emitted only after every input and observer is registered. If any required view is
 * absent, binding stops and ThrowHelper.fail is called with that view's resource name.
 */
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
import com.evneren.eightpm4d.base.SpinnerModel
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
import unnamed.ActionHandler
import unnamed.BankAdapter
import unnamed.BaseActivity
import unnamed.BindingCallback
import unnamed.CallbackDispatcher
import unnamed.CallbackDispatcher2
import unnamed.CallbackDispatcher3
import unnamed.CallbackDispatcher4
import unnamed.CallbackDispatcher6
import unnamed.CallbackDispatcher7
import unnamed.CallbackRouter
import unnamed.ClickConsumer
import unnamed.ConsumerDispatcher
import unnamed.DepositBinding
import unnamed.PaymentGatewayAdapter
import unnamed.DepositViewModel
import unnamed.DispatchingCallback
import unnamed.DispatchingConsumer
import unnamed.EventConsumer
import unnamed.EventDispatcher
import unnamed.EventEmitter
import unnamed.EventRouter
import unnamed.FilePickerContract
import unnamed.GroupErrorHandler
import unnamed.InputRouter
import unnamed.ItemAdapter
import unnamed.LiveDataFactory
import unnamed.OutputConsumer
import unnamed.ResultConsumer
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

    /**
     * Assigned in onCreate before any input or output wiring reads it; touching it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DepositBinding

    /**
     * Resolved from Koin on first access, which happens in onCreate, against this activity's
     * viewModelStore, so the same instance is kept across configuration changes.
     * LazyThreadSafetyMode.NONE adds no locking, so the first access must come from a single
     * thread.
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

    /**
     * Holds the chosen file as a String and starts with no value; onCreate binds it as a view
     * model input like any other view event.
     */
    val selectedFile: StateRelay<String> = LiveDataFactory.create()

    /**
     * Each relay is built with an adapter already in it, so current() returns that instance.
     * onCreate relies on this: it calls current()!! both to attach the adapter and to bind its
     * clickItem, so the views and the input share one adapter.
     */
    val bankAdapter = StateRelay(BankAdapter())
    val paymentGatewayAdapter = StateRelay(PaymentGatewayAdapter())

    // Fired when the info menu item is selected.
    val infoRelay = EventEmitter<Unit>()

    /**
     * Registered as a property initializer, so it runs while the activity is being constructed,
     * before it is started, which the Activity Result API requires; registering later in the
     * lifecycle would throw.
     */
    val filePickerLauncher =
        registerForActivityResult(
            FilePickerContract(),
            CallbackDispatcher7(this, 9)::onResult,
        )

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun getToolbarTitle(): String = getString(R.string.deposit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false, so the root's own layout params are not
        // applied; the root is later cast to LinearLayout for DepositBinding.
        val view = layoutInflater.inflate(R.layout.activity_deposit, null, false)
        // Updated before every lookup so that, when a lookup returns null and the run block exits,
        // id still names the view that was missing. If bankRecyclerView is absent, for example, id
        // is R.id.bankRecyclerView when the failure message is built.
        var id = R.id.amountEditText
        // Bind views by hand; a missing required view fails with its resource name.
        run {
            // return@run leaves only the run block; control then falls through to the failure call
            // after it.
            val amountEditText = ViewLookup.findChildViewById(view, id) as CustomSpinnerEditText? ?: return@run
            id = R.id.bankAccountCustomTextView
            val bankAccountCustomTextView = ViewLookup.findChildViewById(view, id) as CustomTextView? ?: return@run
            id = R.id.bankContentDetailsLinearLayout
            val bankContentDetailsLinearLayout = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.bankCustomTextView
            val bankCustomTextView = ViewLookup.findChildViewById(view, id) as CustomTextView? ?: return@run
            id = R.id.bankHolderCustomTextView
            val bankHolderCustomTextView = ViewLookup.findChildViewById(view, id) as CustomTextView? ?: return@run
            id = R.id.bankLinearLayout
            val bankLinearLayout = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.bankRecyclerView
            val bankRecyclerView = ViewLookup.findChildViewById(view, id) as RecyclerView? ?: return@run
            id = R.id.bankTransferCardView
            val bankTransferCardView = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.bankTransferImageView
            // Some lookups keep no result. They still make the view required, so a missing one
            // fails, but the view is not passed to DepositBinding.
            ViewLookup.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.bankTransferMethodLinearLayout
            val bankTransferMethodLinearLayout = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.bankTransferTextView
            ViewLookup.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.bottomContentLinearLayout
            val bottomContentLinearLayout = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.contactLinearLayout
            val contactLinearLayout = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.contactSupportButton
            val contactSupportButton = ViewLookup.findChildViewById(view, id) as MaterialButton? ?: return@run
            id = R.id.contentLinearLayout
            ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.contentScrollView
            val contentScrollView = ViewLookup.findChildViewById(view, id) as NestedScrollView? ?: return@run
            id = R.id.copyImageView
            val copyImageView = ViewLookup.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.depositTypeLinearLayout
            ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.fileNameText
            val fileNameText = ViewLookup.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.minAmountTextView
            val minAmountTextView = ViewLookup.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.noticeCardView
            ViewLookup.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = R.id.noticeTextView
            val noticeTextView = ViewLookup.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.paymentGatewayCardView
            val paymentGatewayCardView = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.paymentGatewayContentDetailsLinearLayout
            val paymentGatewayContentDetailsLinearLayout =
                ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.paymentGatewayImageView
            ViewLookup.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.paymentGatewayLinearLayout
            val paymentGatewayLinearLayout = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.paymentGatewayMethodLinearLayout
            val paymentGatewayMethodLinearLayout = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.paymentGatewayRecyclerView
            val paymentGatewayRecyclerView = ViewLookup.findChildViewById(view, id) as RecyclerView? ?: return@run
            id = R.id.paymentGatewayTextView
            ViewLookup.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.productTextView
            ViewLookup.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.qrCardView
            ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.qrCodeLabelTextView
            ViewLookup.findChildViewById(view, id) as CustomTextView? ?: return@run
            id = R.id.qrConstraintLayout
            val qrConstraintLayout = ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = R.id.qrImageView
            val qrImageView = ViewLookup.findChildViewById(view, id) as SimpleDraweeView? ?: return@run
            id = R.id.qrVisibilityImageView
            val qrVisibilityImageView = ViewLookup.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.removeFileImageView
            val removeFileImageView = ViewLookup.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.submitButton
            val submitButton = ViewLookup.findChildViewById(view, id) as MaterialButton? ?: return@run
            id = R.id.uploadReceiptImage
            val uploadReceiptImage = ViewLookup.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.walletLinearLayout
            ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run

            // Arguments are positional and must match DepositBinding's constructor order; the cast
            // of view to LinearLayout throws ClassCastException if the layout root is some other
            // type.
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

            // Turning off motion event splitting stops one multi-touch gesture from reaching two
            // items at once, and setHasFixedSize(true) lets RecyclerView skip re-measuring itself
            // when adapter contents change.
            bankRecyclerView.setMotionEventSplittingEnabled(false)
            bankRecyclerView.setHasFixedSize(true)
            bankRecyclerView.adapter = bankAdapter.current()

            // Same setup as the bank list, applied to the payment gateway list and its adapter.
            paymentGatewayRecyclerView.setMotionEventSplittingEnabled(false)
            paymentGatewayRecyclerView.setHasFixedSize(true)
            paymentGatewayRecyclerView.adapter = paymentGatewayAdapter.current()

            // Assigned before setBinding and bindViewModel, and before the input section reads
            // binding back.
            binding = depositBinding
            setBinding(depositBinding)
            bindViewModel(viewModel)

            // Feed view events into the view model.
            val inputBinding = binding
            val inputViewModel = viewModel
            // The activity lifecycle is handed to the view model before any input is bound.
            inputViewModel.host.emit(activityLifecycle())
            // The ready, resume and refresh events are bound with identically constructed
            // handlers.
            inputViewModel.bindInput(readyEvent, CallbackDispatcher7(inputViewModel, 11))
            inputViewModel.bindInput(resumeEvent, CallbackDispatcher7(inputViewModel, 11))
            inputViewModel.bindInput(refreshEvent, CallbackDispatcher7(inputViewModel, 11))
            // Every edit of the amount field is fed in, not just the final value.
            inputViewModel.bindInput(inputBinding.amountEditText.textChanges(), StateConsumer(inputViewModel, 11))
            inputViewModel.bindInput(infoRelay, StateConsumer(inputViewModel, 13))
            // The !! throws if the relay is empty; this is the same adapter instance attached to
            // bankRecyclerView above, so its item clicks are what reach the view model.
            inputViewModel.bindInput(bankAdapter.current()!!.clickItem, CallbackDispatcher(inputViewModel, 13))
            // Clicks on this and the other clickable views below reach the view model through
            // LiveDataFactory.throttledClicks with a 500 ms window.
            inputViewModel.bindInput(
                LiveDataFactory.throttledClicks(inputBinding.qrVisibilityImageView, 500L),
                EventRouter(inputViewModel, 15),
            )
            inputViewModel.bindInput(
                LiveDataFactory.throttledClicks(inputBinding.copyImageView, 500L),
                ViewStateConsumer(inputViewModel, 13),
            )
            inputViewModel.bindInput(
                LiveDataFactory.throttledClicks(inputBinding.bankTransferMethodLinearLayout, 500L),
                ClickConsumer(inputViewModel, 15),
            )
            inputViewModel.bindInput(
                LiveDataFactory.throttledClicks(inputBinding.paymentGatewayMethodLinearLayout, 500L),
                InputRouter(inputViewModel, 15),
            )
            // Item clicks from the gateway list come from the same adapter instance attached to
            // paymentGatewayRecyclerView.
            inputViewModel.bindInput(paymentGatewayAdapter.current()!!.clickItem, ConsumerDispatcher(inputViewModel, 15))
            // selectedFile is fed into the view model like any view event. It is declared as a field
            // so it exists before this binding runs.
            inputViewModel.bindInput(selectedFile, EventRouter(inputViewModel, 16))
            inputViewModel.bindInput(
                LiveDataFactory.throttledClicks(inputBinding.uploadReceiptImage, 500L),
                StateConsumer(inputViewModel, 17),
            )
            inputViewModel.bindInput(
                LiveDataFactory.throttledClicks(inputBinding.removeFileImageView, 500L),
                CallbackDispatcher4(inputViewModel, 19),
            )
            // The submit button is throttled like the other buttons; whether submission is allowed
            // is handled separately by the submitEnabled output below.
            inputViewModel.bindInput(
                LiveDataFactory.throttledClicks(inputBinding.submitButton, 500L),
                ActionConsumer(inputViewModel, 18),
            )
            inputViewModel.bindInput(
                LiveDataFactory.throttledClicks(inputBinding.contactSupportButton, 500L),
                CallbackDispatcher6(inputViewModel, 12),
            )

            // Render view model output.
            val outputBinding = binding
            val output = viewModel
            // Handlers built on this go through the activity, while those built on outputBinding
            // act on the bound views.
            observe(output.bankList, ClickConsumer(this, 16))
            observe(output.paymentGateways, GroupErrorHandler(this, 10))
            observe(output.selectedBankData, DispatchingCallback(this, 9))
            observe(output.minAmountData, InputRouter(this, 9))
            // noticeData has two observers, one on the activity and one on the binding; both run
            // on each emission.
            observe(output.noticeData, InputRouter(this, 12))
            observe(output.noticeData, CallbackDispatcher3(outputBinding, 16))
            observe(output.selectedPaymentGatewayData, InputRouter(this, 13))
            observe(output.qrCodeData, StateConsumer(this, 14))
            observe(output.bankHolderName, ViewStateConsumer(outputBinding, 12))
            observe(output.uploadedFileData, ClickConsumer(this, 14))
            observe(output.amountData, InputRouter(this, 14))
            observe(output.bankName, ViewStateConsumer(outputBinding, 15))
            observe(output.bankAccountNumber, StateConsumer(outputBinding, 16))
            observe(output.qrVisibilityData, OutputConsumer(this, 18))
            // Both visibility outputs use BindingCallback with the same binding and activity and
            // differ only in the first argument.
            observe(output.bankDetailsVisibility, BindingCallback(1, outputBinding, this))
            observe(output.paymentGatewayDetailsVisibility, BindingCallback(0, outputBinding, this))
            observe(output.bankTransferSelected, UiEventListener(outputBinding, 10))
            // paymentGatewaySelected also has two observers, one on the binding and one on the
            // activity.
            observe(output.paymentGatewaySelected, GroupErrorHandler(outputBinding, 11))
            observe(output.paymentGatewaySelected, ActionHandler(this, 14))
            observe(output.submitEnabled, ViewStateConsumer(outputBinding, 10))
            observe(output.amountValidation, ViewActionConsumer(1, outputBinding, this))
            observe(output.selectedGateway, CallbackDispatcher2(this, 14))

            // React to one-off view model events.
            val events = viewModel
            observe(events.showInfoDialog, EventRouter(this, 14))
            observe(events.copySuccessEvent, EventRouter(this, 13))
            observe(events.errorEvent, EventRouter(this, 12))
            observe(events.openFilePickerEvent, OutputConsumer(this, 14))
            observe(events.gatewayPageEvent, SwitchConsumer(this, 13))
            observe(events.depositSuccessEvent, EventDispatcher(this, 13))
            // Navigating to live chat only finishes this activity; nothing else is done here.
            observe(events.navigateLiveChatEvent) { finish() }
            observe(events.chatEvent, CallbackDispatcher4(this, 18))

            // Emitted last, so every input binding and observer registered above is already in
            // place when the ready input fires.
            readyEvent.emit(Unit)
            // Returns from onCreate so a successful binding never falls through to the failure
            // below.
            return
        }
        // Reached only through a return@run, with id naming the missing view; getResourceName
        // gives its full resource name.
        ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Returning true is what makes Android show the inflated info menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean = true.also {
        menuInflater.inflate(R.menu.menu_activity_info, menu)
    }

    /**
     * The info item emits on infoRelay, and super is still called and its result returned, so base
     * handling runs for every item, including the info item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionInfo) {
            infoRelay.emit(Unit)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Turns on the base activity's back button for this screen.
     */
    override fun hasBackButton(): Boolean = true
    /**
     * Unlike the two relays above, this one starts with no adapter, so calling current()!! on it
     * before a value is set would throw.
     */
    val paymentItemsAdapter = StateRelay<ItemAdapter<SpinnerModel>>()
}
