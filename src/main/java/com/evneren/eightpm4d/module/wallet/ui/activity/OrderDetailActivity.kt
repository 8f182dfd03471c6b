/*
 * Shows one order's receipt: it takes the order records passed in the launching intent, builds the
 * layout by hand, and connects the screen both ways to OrderDetailViewModel. Intent extras and
 * user actions are pushed into subjects and emitters, and bindViewModel routes them to view model
 * handlers. The same method observes the view model's outputs and turns them into text, list
 * contents, menu visibility, clipboard copies, snackbars, dialogs, permission requests and print
 * jobs. onCreate must read the extras, build the binding, attach the adapter and bind everything
 * before readyEvent fires. Menu visibility lives in subjects because the view model can report it
 * before onCreateOptionsMenu has created the items.
 */
package com.evneren.eightpm4d.module.wallet.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomTextView
import com.evneren.eightpm4d.server.response.BetCover
import com.evneren.eightpm4d.server.response.BetTwoData
import com.evneren.eightpm4d.server.response.HistoryData
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import unnamed.ActivityOrderDetailBinding
import unnamed.AsyncValueCreate
import unnamed.BaseActivity
import unnamed.CallbackObserver
import unnamed.EventEmitter
import unnamed.ExceptionHelper
import unnamed.LiveDataFactory
import unnamed.OrderDetailViewModel
import unnamed.PermissionRequester
import unnamed.PoolImageAdapter
import unnamed.SchedulerProvider
import unnamed.StateSubject
import unnamed.ViewLookup
import unnamed.ActionHandler
import unnamed.CallbackDispatcher
import unnamed.CallbackDispatcher3
import unnamed.CallbackDispatcher6
import unnamed.CallbackDispatcher7
import unnamed.CallbackRouter
import unnamed.ConsumerDispatcher
import unnamed.DialogUtils
import unnamed.DateFormatter
import unnamed.PrinterViewModel
import unnamed.SwitchConsumer
import unnamed.UiEventListener
import unnamed.GroupErrorHandler
import com.evneren.eightpm4d.common.model.CommonDialogModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@OptIn(KoinInternalApi::class)
class OrderDetailActivity : BaseActivity() {

    /**
     * Built on first access through Koin with this activity's store, creation extras and scope;
     * LazyThreadSafetyMode.NONE means no locking, so first access is expected on one thread,
     * normally bindViewModel during onCreate.
     */
    private val viewModel: OrderDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            OrderDetailViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope(),
        )
    }

    /**
     * Assigned only after every required view is found; if a lookup fails, onCreate returns early,
     * binding stays unset and bindViewModel is never reached.
     */
    lateinit var binding: ActivityOrderDetailBinding

    /**
     * A second view model that receives print content from printEvent and reports printer messages
     * and spinner state back to this screen.
     */
    private val printerViewModel: PrinterViewModel by viewModel()

    /**
     * Hold the records read from the intent; each stays without a value unless an extra of its
     * exact type was passed.
     */
    private val historyDataSubject = LiveDataFactory.create<HistoryData>()
    private val betCoverSubject = LiveDataFactory.create<BetCover>()
    /**
     * The one adapter attached to poolRecyclerView; every roundProviders list is submitted to it.
     */
    @JvmField
    val adapterSubject = StateSubject(PoolImageAdapter())

    /**
     * Start true, so both menu items show until isActive or hasJackpotData reports otherwise.
     */
    private val cancelVisibleSubject = StateSubject(true)
    private val shareVisibleSubject = StateSubject(true)

    /**
     * Filled in onCreateOptionsMenu; until then they have no value and visibility updates reach
     * only the flag subjects.
     */
    private val cancelMenuItemSubject = LiveDataFactory.create<MenuItem>()
    private val shareMenuItemSubject = LiveDataFactory.create<MenuItem>()

    private val shareClicked = EventEmitter<Unit>()
    private val reorderClicked = EventEmitter<Unit>()
    private val cancelClicked = EventEmitter<Unit>()
    private val retryClicked = EventEmitter<Unit>()

    private val betTwoDataSubject = LiveDataFactory.create<BetTwoData>()

    override fun getToolbarTitle(): String {
        return getString(R.string.receipt)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All three reads use the same "OBJECT" key, and each keeps the value only if it is of its
        // own type, so an intent carrying a HistoryData fills historyDataSubject and leaves the
        // other two empty.
        intent?.getCustomDataExtra<HistoryData>(eventData = historyDataSubject)
        intent?.getCustomDataExtra<BetCover>(eventData = betCoverSubject)
        intent?.getCustomDataExtra<BetTwoData>(eventData = betTwoDataSubject)

        val view = layoutInflater.inflate(R.layout.activity_order_detail, null, false)
        // Looks up every required child view and stops at the first missing id
        var missingId = R.id.betDateTextView
        val inflatedBinding = run bind@{
            val betDateTextView =
                ViewLookup.findChildViewById(view, missingId) as CustomTextView? ?: return@bind null
            missingId = R.id.betScriptCardView
            val betScriptCardView =
                ViewLookup.findChildViewById(view, missingId) as MaterialCardView? ?: return@bind null
            missingId = R.id.betScriptTextView
            val betScriptTextView =
                ViewLookup.findChildViewById(view, missingId) as MaterialTextView? ?: return@bind null
            missingId = R.id.betTwoScriptCardView
            val betTwoScriptCardView =
                ViewLookup.findChildViewById(view, missingId) as MaterialCardView? ?: return@bind null
            missingId = R.id.betTwoScriptTextView
            val betTwoScriptTextView =
                ViewLookup.findChildViewById(view, missingId) as MaterialTextView? ?: return@bind null
            missingId = R.id.brandLinearLayout
            val brandLinearLayout =
                ViewLookup.findChildViewById(view, missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.currencyTextView
            // currencyTextView is only checked for presence; it is not passed to the binding.
            ViewLookup.findChildViewById(view, missingId) as CustomTextView? ?: return@bind null
            missingId = R.id.myOrderNumberParentLayout
            val myOrderNumberParentLayout =
                ViewLookup.findChildViewById(view, missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.orderDateTextView
            val orderDateTextView =
                ViewLookup.findChildViewById(view, missingId) as CustomTextView? ?: return@bind null
            missingId = R.id.orderIdTextView
            val orderIdTextView =
                ViewLookup.findChildViewById(view, missingId) as CustomTextView? ?: return@bind null
            missingId = R.id.poolRecyclerView
            val poolRecyclerView =
                ViewLookup.findChildViewById(view, missingId) as RecyclerView? ?: return@bind null
            missingId = R.id.printerImageView
            val printerImageView =
                ViewLookup.findChildViewById(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.statusTextView
            val statusTextView =
                ViewLookup.findChildViewById(view, missingId) as CustomTextView? ?: return@bind null
            missingId = R.id.toolbar
            // The toolbar is likewise checked for presence but not stored in the binding.
            ViewLookup.findChildViewById(view, missingId) as MaterialToolbar? ?: return@bind null
            missingId = R.id.totalAmountTextView
            val totalAmountTextView =
                ViewLookup.findChildViewById(view, missingId) as CustomTextView? ?: return@bind null
            missingId = R.id.winNumberInnerLinearLayout
            val winNumberInnerLinearLayout =
                ViewLookup.findChildViewById(view, missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.winNumberLinearLayout
            val winNumberLinearLayout =
                ViewLookup.findChildViewById(view, missingId) as LinearLayout? ?: return@bind null
            // The inflated root is cast to LinearLayout, so a layout whose root has another type
            // throws here.
            ActivityOrderDetailBinding(
                view as LinearLayout,
                betDateTextView,
                betScriptCardView,
                betScriptTextView,
                betTwoScriptCardView,
                betTwoScriptTextView,
                brandLinearLayout,
                myOrderNumberParentLayout,
                orderDateTextView,
                orderIdTextView,
                poolRecyclerView,
                printerImageView,
                statusTextView,
                totalAmountTextView,
                winNumberInnerLinearLayout,
                winNumberLinearLayout,
            )
        }
        // When any view is missing, the failure is reported and setup stops, so no inputs are
        // bound and readyEvent is never emitted.
        if (inflatedBinding == null) {
            ExceptionHelper.fail(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
            return
        }
        // The adapter is attached before the observers are registered, so the first roundProviders
        // list goes into the adapter this RecyclerView displays.
        inflatedBinding.poolRecyclerView.adapter = adapterSubject.value
        binding = inflatedBinding
        setBinding(inflatedBinding)
        // The base class binding runs first, then the private overload that wires this screen's
        // own inputs and outputs.
        bindViewModel(viewModel)
        bindViewModel()
        // Emitted last, so viewModel.onCreated runs only after every input and observer is in
        // place.
        readyEvent.emit(Unit)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_order_detail, menu)
        cancelMenuItemSubject.emit(menu.findItem(R.id.actionCancel))
        // Applies whatever visibility was already stored; a missing value counts as hidden because
        // only true passes the check.
        cancelMenuItemSubject.value?.isVisible = cancelVisibleSubject.value == true

        shareMenuItemSubject.emit(menu.findItem(R.id.actionShare))
        shareMenuItemSubject.value?.isVisible = shareVisibleSubject.value == true
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the store connection runs on the background scheduler; the observer ignores both
        // success and error, and it is added to the store's bag, which bindViewModel set to this
        // activity's disposeBag.
        val store = viewModel.configStore
        val request = AsyncValueCreate<Unit> { store.closeConnection(it) }
            .subscribeOn(SchedulerProvider.background)
            .observeOn(SchedulerProvider.background)
        val observer = CallbackObserver<Unit>({ }, { })
        request.subscribe(observer)
        store.disposeBag.disposables.add(observer)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Share, reorder and cancel are forwarded to their emitters, and super still runs, so the
        // base class can handle other items such as the back button.
        when (item.itemId) {
            R.id.actionShare -> {
                shareClicked.emit(Unit)
            }

            R.id.actionReorder -> {
                reorderClicked.emit(Unit)
            }

            R.id.actionCancel -> {
                cancelClicked.emit(Unit)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 is the code used when requestPermissionEvent asks for BLUETOOTH_CONNECT.
        if (requestCode == 1) {
            // An empty result array means the request was interrupted, so nothing is reported
            // either way.
            if (grantResults.isEmpty()) {
                return
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGrantedEvent.emit(Unit)
                return
            }
            // Denied: explain again if allowed, otherwise point the user to the disabled permission
            if (PackageManager.PERMISSION_DENIED == grantResults.first()) {
                if (PermissionRequester.shouldShowRationale(this, "android.permission.BLUETOOTH_CONNECT")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val title = getString(
                            R.string.needs_access_to_your_value,
                            getString(R.string.nearby_device)
                        )
                        val message =
                            getString(R.string.the_permission_was_disabled_and_some_feature_might_not_be_able_to_use)
                        showPermissionDialog(
                            title,
                            message,
                            arrayOf("android.permission.BLUETOOTH_CONNECT")
                        )
                        return
                    }
                } else {
                    val title = getString(
                        R.string.needs_access_to_your_value,
                        getString(R.string.nearby_device)
                    )
                    showPermissionToast(title)
                }
            }
        }
    }

    override fun hasBackButton(): Boolean {
        return true
    }

    private fun bindViewModel() {
        // The activity's disposeBag is handed to the view model and the store before any binding,
        // and the same bag is later used in onDestroy.
        viewModel.disposeBagEvent.emit(disposeBag)
        val store = viewModel.configStore
        store.disposeBag = disposeBag

        viewModel.bindInput(historyDataSubject) { viewModel.setHistoryData(it) }
        viewModel.bindInput(readyEvent) { viewModel.onCreated() }
        viewModel.bindInput(store.resultCover) { viewModel.setResultCover(it) }
        viewModel.bindInput(store.deviceStatus) { viewModel.setDeviceStatus(it) }
        // Bet cover and second bet records from the intent reach the view model only through these
        // dispatchers, and only if the extra was present.
        viewModel.bindInput(betCoverSubject) { CallbackDispatcher(viewModel, 18).accept(it) }
        viewModel.bindInput(betTwoDataSubject) { CallbackRouter(viewModel, 24).accept(it) }
        viewModel.bindInput(shareClicked) { viewModel.onShare() }
        viewModel.bindInput(reorderClicked) { SwitchConsumer(viewModel, 23).accept(it) }
        viewModel.bindInput(cancelClicked) { viewModel.onCancel() }
        // Card and printer taps come from throttled click streams with a 500 ms window rather than
        // from raw listeners.
        viewModel.bindInput(LiveDataFactory.throttledClicks(binding.betScriptCardView, 500L)) {
            ConsumerDispatcher(viewModel, 26).accept(it)
        }
        viewModel.bindInput(LiveDataFactory.throttledClicks(binding.betTwoScriptCardView, 500L)) {
            CallbackDispatcher6(viewModel, 20).accept(it)
        }
        viewModel.bindInput(retryClicked) { viewModel.onRetry() }
        viewModel.bindInput(LiveDataFactory.throttledClicks(binding.printerImageView, 500L)) {
            viewModel.onPrint()
        }
        viewModel.bindInput(permissionGrantedEvent) { viewModel.onPermissionGranted() }
        viewModel.bindInput(viewModel.eventBus.events) { viewModel.onEvent(it) }

        // Three separate observers on historyData fill the order id, bet date and admin remark; a
        // null field is shown as an empty string.
        observe(viewModel.historyData) { binding.orderIdTextView.textValue = it.orderId.orEmpty() }
        observe(viewModel.historyData) { UiEventListener(binding, 23).accept(it.betDate.orEmpty()) }
        observe(viewModel.historyData) { GroupErrorHandler(binding, 22).accept(it.adminRemark.orEmpty()) }
        observe(viewModel.roundProviders) { adapterSubject.value?.submitList(it) }
        // Updates the stored flag and the live menu item together, so the visibility holds whether
        // the menu is created before or after this value arrives.
        observe(viewModel.isActive) {
            cancelVisibleSubject.emit(it)
            cancelMenuItemSubject.value?.isVisible = it
        }
        observe(viewModel.hasJackpotData) {
            shareVisibleSubject.emit(it)
            shareMenuItemSubject.value?.isVisible = it
        }
        observe(viewModel.jackpotBetHtml) { binding.betScriptTextView.text = DateFormatter.format(it) }
        observe(viewModel.betText) { binding.betTwoScriptTextView.text = it }
        observe(viewModel.copyTextEvent) { copyText(it) }
        observe(viewModel.currency) { }

        observe(viewModel.reBetCoverEvent) { CallbackDispatcher(this, 17).accept(it) }
        observe(viewModel.orderUpdatedEvent) { }
        observe(viewModel.messageEvent) { showSnackBar(it) }
        observe(viewModel.backEvent) { finish() }
        observe(viewModel.shareEvent) { ActionHandler(this, 24).accept(it) }
        observe(viewModel.reorderEvent) { CallbackDispatcher(this, 17).accept(it) }
        // Uses request code 1, which onRequestPermissionsResult checks for.
        observe(viewModel.requestPermissionEvent) { requestPermissions(arrayOf("android.permission.BLUETOOTH_CONNECT"), 1) }
        // A cancel tap has two effects: viewModel.onCancel through bindInput, and this
        // confirmation dialog.
        observe(cancelClicked) { showCancelDialog() }
        observe(viewModel.errorEvent) { showErrorSnackBar(it) }
        // The content is pushed into printerViewModel.printContent before the print handler runs
        // with the same value.
        observe(viewModel.printEvent) {
            printerViewModel.printContent.emit(it)
            UiEventListener(printerViewModel, 24).accept(it)
        }
        // Printer messages arrive as string resource ids and are resolved before display.
        observe(printerViewModel.printerManager.messageEvent) { showSnackBar(getString(it)) }
        observe(printerViewModel.spinnerEvent, CallbackDispatcher3(this, 23))
    }

    /** Asks before the order is cancelled; confirming sends the cancel. */
    private fun showCancelDialog() = DialogUtils.showCommonDialog(
        supportFragmentManager,
        CommonDialogModel(getString(R.string.cancel_order), getString(R.string.are_you_sure_to_cancel_this_order), getString(R.string.confirm), getString(R.string.cancel)),
        CallbackDispatcher7(viewModel, 24),
    )

    // Reads the "OBJECT" extra as T and pushes it into the given subject when present
    private inline fun <reified T : Any> Intent.getCustomDataExtra(eventData: StateSubject<T>? = null) {
        // Primitive types fall back to a default when the extra is missing, so an Int request
        // without "OBJECT" yields 0 and still emits 0; only Parcelable types can produce null.
        val extra: Any? = when (T::class) {
            String::class -> getStringExtra("OBJECT")
            Int::class -> getIntExtra("OBJECT", 0)
            Double::class -> getDoubleExtra("OBJECT", 0.0)
            Boolean::class -> getBooleanExtra("OBJECT", false)
            else -> if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
                // API 33 and higher use the typed lookup; older versions read any Parcelable and
                // keep it only if it is a T, otherwise null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelableExtra("OBJECT", T::class.java)
                } else {
                    getParcelableExtra<Parcelable>("OBJECT") as? T
                }
            } else {
                null
            }
        }
        // The final cast drops any value that is not a T, so the subject receives nothing rather
        // than a wrong type.
        val data = extra as? T
        if (data != null) {
            eventData?.emit(data)
        }
    }

    companion object {
        const val defaultInt = 0
    }

    private fun copyText(text: String) {
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, text))
        showSnackBar(getString(R.string.copied))
    }
    val isReBetVisible = StateSubject(false)
}
