/*
 * Routes callbacks from many screens through one class: each instance pairs a target `t` with an
 * integer `kind`, and the entry point that fires casts `t` to the type that kind expects. `accept`
 * dispatches the payload to the matching private `run` overload. `b`, `onAnalyticsAvailable` and
 * `onSuccess` serve the other listener interfaces the class implements. Most handlers push values
 * into observable fields on a view model or write into a binding, while a few start activities or
 * drive a Bluetooth printer. A `kind` that does not match the runtime type of `t` fails with a
 * ClassCastException at the cast.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.EditText
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.BaseWebViewModel
import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.base.SpinnerModelListData
import com.evneren.eightpm4d.common.model.Num
import com.evneren.eightpm4d.module.bet.model.BetTwoModel
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity
import com.evneren.eightpm4d.module.bet.ui.activity.HowToBetActivity
import com.evneren.eightpm4d.module.main.ui.activity.ContactUsActivity
import com.evneren.eightpm4d.module.wallet.model.HistoryDetailBottomModel
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.evneren.eightpm4d.server.response.Bank
import com.evneren.eightpm4d.server.response.CmsDataCover
import com.evneren.eightpm4d.server.response.EventProduct
import com.evneren.eightpm4d.server.response.HistoryData
import com.evneren.eightpm4d.server.response.PaymentGateway
import com.evneren.eightpm4d.server.response.User
import com.evneren.eightpm4d.server.response.UserCover
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.OnSuccessListener
import unnamed.EndIconHost as CheckableImageButton
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale
import kotlin.text.Charsets

// Shared listener; `kind` selects which handler runs for the given target `t`.
class UiEventListener(val t: Any, val kind: Int): Listener, AnalyticsRegistry.AnalyticsRegistryListener, CheckableImageButton.a, OnSuccessListener<Any?> {
    /**
     * Any kind without its own branch falls to the last case and casts `t` to PolicyViewModel.
     * Each overload casts `o1` itself, so the payload type must match what that handler reads.
     */
    override fun accept(o1: Any?) {
        when(kind) {
            0 -> run(t as ResultsViewModel, o1)
            1 -> {
                // Kind 1 ignores the payload and only reloads the session view model.
                val vm = t as SessionViewModel
                vm.reload()
            }
            3 -> run(t as RefreshableFragment, o1)
            4 -> run(t as BetOneBinding, o1)
            5 -> run(t as BetOneActivity, o1)
            6 -> run(t as BetTwoBinding, o1)
            7 -> run(t as BetTwoViewModel, o1)
            8 -> run(t as ContactUsActivity, o1)
            9 -> run(t as DepositActivity, o1)
            10 -> run(t as DepositBinding, o1)
            11 -> run(t as DepositAmountFilterViewModel, o1)
            12 -> run(t as EditProfileBinding, o1)
            13 -> run(t as DobViewModel, o1)
            16 -> run(t as OrderHistoryViewModel, o1)
            17 -> run(t as EventFragment, o1)
            18 -> run(t as EventProductViewModel, o1)
            19 -> run(t as LoginViewModel, o1)
            20 -> run(t as CouponViewModel, o1)
            21 -> run(t as InputViewModel, o1)
            22 -> run(t as DownlineViewModel, o1)
            23 -> run(t as ActivityOrderDetailBinding, o1)
            24 -> run(t as PrinterViewModel, o1)
            25 -> run(t as DismissableDialog, o1)
            26 -> run(t as LiveChatViewModel, o1)
            28 -> run(t as BlogFragment, o1)
            else -> run(t as PolicyViewModel, o1)
        }
    }

    /**
     * Reads `e` and `n` from `t` and passes them, with the button's current content description,
     * to ViewCompatHelper.
     */
    override fun b() {
        val vm = t as com.google.android.material.textfield.a
        val button = vm.e
        ViewCompatHelper.applyContentDescription(button, vm.n, button.contentDescription)
    }

    private fun run(vm: ResultsViewModel, o1: Any?) {
        // The cast is unchecked, so a payload that is not an ArrayList throws here rather than at
        // the observer.
        val list = o1 as ArrayList<*>
        vm.resultList.emit(list)
    }

    private fun run(binding: BetOneBinding, o1: Any?) {
        val date = o1 as String
        binding.dateTextView.setText(date)
    }

    private fun run(main: BetOneActivity, o1: Any?) {
        val spinnerItemPosition = o1 as Int
        // current() can be null before the adapter exists, and then the selected position is
        // dropped.
        val adapter = main.numberTypeAdapter.current()
        adapter?.setIndexSelected(spinnerItemPosition)
    }

    private fun run(binding: BetTwoBinding, o1: Any?) {
        val selectedModel = o1 as BetTwoModel
        val position = selectedModel.position
        val value = selectedModel.value
        // A null position, or one outside the container's children (getChildAt returns null),
        // leaves nothing to update.
        val view:View? = if(position != null)binding.inputContainer.getChildAt(position.toInt()) else null
        val editText:EditText?
        if(view != null) {
            editText = view.findViewById<EditText>(R.id.inputTextView)
        }
        else editText = null
        editText?.setText(value)
        // Setting the selection to value.length puts the cursor after the text, so "1234" places
        // it at index 4. It is skipped for null or empty values.
        if (!value.isNullOrEmpty() && editText != null) editText.setSelection(value.length)
    }

    private fun run(vm: BetTwoViewModel, o1: Any?) {
        // -1 clears the selected position before editing mode is turned off; the payload is
        // unused.
        vm.selectPosition(-1)
        vm.setEditing(false)
    }

    private fun run(main: ContactUsActivity, o1: Any?) {
        val array = o1 as ArrayList<SpinnerModel>
        val adapter = main.spinnerAdapter.current()
        adapter?.setItems(array)
    }

    private fun run(main: DepositActivity, o1: Any?) {
        val array = o1 as ArrayList<SpinnerModel>
        val binding = main.binding
        val paymentViewModel = main.paymentItemsAdapter.current()
        paymentViewModel?.apply {
            setItems(array)
            // Resetting to -1 after replacing the items leaves no payment option preselected.
            setIndexSelected(-1)
        }
        // The gateway list and the amount field show only when at least one option arrived. The
        // loading view is hidden either way.
        DialogUtils.setVisible(binding.paymentGatewayLinearLayout, array.isNotEmpty(), false)
        DialogUtils.setVisible(binding.amountEditText, array.isNotEmpty(), false)
        binding.loadingView.visibility = View.GONE
    }

    private fun run(binding: DepositBinding, o1: Any?) {
        val isBank = o1 as Boolean
        // The two detail panels are exclusive: true shows bank details and false shows gateway
        // details.
        DialogUtils.setVisible(binding.paymentGatewayContentDetailsLinearLayout, !isBank, false)
        DialogUtils.setVisible(binding.bankContentDetailsLinearLayout, isBank, false)
    }

    private fun run(vm: DepositAmountFilterViewModel, o1: Any?) {
        val amountText = o1 as CharSequence
        // The raw text is emitted before any filtering, so amountInput sees every change,
        // including invalid input.
        vm.amountInput.emit(amountText.toString())
        // Only a current value of exactly true selects the bank branch; false or null filters
        // gateways instead.
        if(vm.isBankSelected.current() == true) {
            val s = amountText.toString()
            val result = vm.filteredBanks
            var new: ArrayList<Bank> = arrayListOf()
            if (!s.isNullOrEmpty()) {
                // The text is parsed as a Double and then truncated to Int, so "150.75" becomes
                // 150 and "abc" becomes null.
                val i = try {
                    s.toDouble()
                } catch (e: NumberFormatException) {
                    null
                }?.toInt()
                // An unparsable amount leaves the filtered list empty
                if (i != null) {
                    // If no bank list has loaded yet, an empty list is filtered and the result is
                    // empty.
                    val list = vm.banks.current() ?: arrayListOf()
                    new =
                        list.filterTo(ArrayList()) {
                            val min: Num? = it?.minAmount
                            val max: Num? = it?.maxAmount
                            // An entry is kept only when both bounds are set and min ≤ i ≤ max,
                            // inclusive at both ends. With min 50 and max 500, an amount of 500
                            // passes and 501 does not.
                            val range = if (max != null && min != null) min..max else null
                            range != null && range.start <= i && i <= range.endInclusive
                        }
                }
            }
            result.emit(new)
            // The list is replaced even when empty, and the index resets to -1 because positions
            // in the old list no longer apply.
            vm.selectedBankPosition.emit(-1)
        }
        else {
            // The gateway branch uses the same parsing and inclusive range filter as the bank
            // branch.
            val s = amountText.toString()
            val result = vm.filteredGateways
            var new: ArrayList<PaymentGateway> = arrayListOf()
            if (!s.isNullOrEmpty()) {
                val i = try {
                    s.toDouble()
                } catch (e: NumberFormatException) {
                    null
                }?.toInt()
                // An unparsable amount leaves the filtered list empty
                if (i != null) {
                    val list = vm.gateways.current() ?: arrayListOf()
                    new =
                        list.filterTo(ArrayList()) {
                            val min: Num? = it?.minAmount
                            val max: Num? = it?.maxAmount
                            val range = if (max != null && min != null) min..max else null
                            range != null && range.start <= i && i <= range.endInclusive
                        }
                }
            }
            result.emit(new)
            vm.selectedGatewayPosition.emit(-1)
        }
        // This runs after either branch has filtered. Empty input also clears the current
        // selection.
        vm.updateAmount(amountText.toString())
        if(amountText.toString().isEmpty()) vm.clearSelection()
    }

    private fun run(binding: EditProfileBinding, o1: Any?) {
        val user = o1 as User
        // Each field is overwritten from the user object, replacing anything already typed.
        binding.mobileEditText.setEditTextValue(user.mobile)
        binding.nameEditText.setEditTextValue(user.name)
        binding.emailEditText.setEditTextValue(user.email)
    }

    private fun run(vm: DobViewModel, o1: Any?) {
        val text = o1 as CharSequence
        vm.textInput.emit(text.toString())
    }

    private fun run(vm: OrderHistoryViewModel, o1: Any?) {
        val position = o1 as Int
        // A null list skips everything, but an index outside a non-null list throws
        // IndexOutOfBoundsException.
        val model: HistoryData? = vm.modelList.current()?.get(position)
        if (model != null) {
            val typeValue = vm.typeLiveData.current()
            // Only the type "order" goes to orderLiveData. Any other type, null included, wraps
            // the record together with that type in a HistoryDetailBottomModel.
            if(typeValue == "order"){
                vm.orderLiveData.emit(model)
            }
            else {
                vm.historyDetailBottomLiveData.emit(HistoryDetailBottomModel(vm.typeLiveData.current(), model))
            }
        }
    }

    private fun run(fragment: EventFragment, o1: Any?) {
        // The payload is ignored, and no extras are passed to the started activity.
        ActivityLauncher.start(fragment.getParentActivity(), BetOneActivity::class.java, null)
    }

    private fun run(vm: EventProductViewModel, o1: Any?) {
        val position = o1 as Int
        val model: EventProduct? = vm.eventProductModelList.current()?.get(position)
        // The "partnership" product skips the login check: it shows loading, sends the partnership
        // request with ResponseHandler kind 2 and ErrorDispatcher kind 3 as its callbacks, and
        // returns.
        if(model?.product == "partnership") {
            vm.loadState.emit(LoadState.DISPLAY_LOADING)
            // The same token value both builds the API and tags the request.
            val requestTag = BaseViewModel.authToken()
            vm.request(ApiFactory.create(PartnershipApi::class.java, requestTag, 60L).getPartnership(), ResponseHandler(vm, 2), ErrorDispatcher(vm, 3), false, requestTag)
            return
        }
        val userCover: UserCover? = vm.sessionRepository.user
        // A missing user, or a null or empty access token, counts as logged out and sends a login
        // navigation event.
        val notLogin: Boolean = userCover?.accessToken.isNullOrEmpty()
        if(notLogin) {
            vm.eventBus.sendEvent("NAVIGATE_LOGIN", null)
        }
        else {
            model?.let { it ->
                val demoUrl = it.demoUrl
                // A non-empty demoUrl emits the product to the promise-show event. Otherwise a web
                // view opens with a title built from the product name, for example "lucky-draw"
                // becomes "Lucky draw". A null model does nothing.
                if (demoUrl != null && demoUrl.isNotEmpty()) vm.getEventProductPromiseShow.emit(it)
                else {
                    vm.webViewLiveData.emit(
                        BaseWebViewModel(
                            title = it.product?.replace('-',' ')?.capitalize(Locale.ROOT),
                            url = it.url
                        )
                    )
                }
            }
        }
    }

    private fun run(vm: LoginViewModel, o1: Any?) {
        val isValid = o1 as Boolean
        // The validity flag from the payload goes to ValidationHelper with the phone-required
        // message and vm.phoneValidation.
        ValidationHelper.validateRequired(R.string.phone_number_is_required, isValid, null, 2, vm.phoneValidation)
    }

    private fun run(vm: CouponViewModel, o1: Any?) {
        vm.refreshEvent.emit(Unit)
    }

    private fun run(vm: InputViewModel, o1: Any?) {
        val pair = o1 as Pair<*,*>
        // Only the first element of the pair is read, and a first element that is not a String
        // throws on the cast. Any other key is ignored.
        val triggerKey = pair.first as String?
        if(triggerKey == "REFRESH_REFERRAL_LIST") {
            // isRefreshing is raised before refresh() starts, so the indicator shows during the
            // reload.
            vm.isRefreshing.emit(true)
            vm.refresh()
        }
    }

    private fun run(vm: DownlineViewModel, o1: Any?) {
        // As with the referral list, the refreshing flag is set before the reload begins; the
        // payload is unused.
        vm.isRefreshing.emit(true)
        vm.reload()
    }

    private fun run(binding: ActivityOrderDetailBinding, o1: Any?) {
        val date = o1 as String
        // An empty date hides the view, but the formatted text is still assigned to it.
        binding.betDateTextView.visibility = DialogUtils.toVisibility(!(date.isEmpty()))
        binding.betDateTextView.textValue = DateFormatter.format(date).toString()
    }

    private fun run(vm: PrinterViewModel, o1: Any?) {
        // A connected printer receives the print content. Otherwise the paired devices are listed
        // as a spinner for choosing one.
        val printer = vm.printerManager
        val isConnected = printer.isConnected
        val toastLiveData = printer.messageEvent
        if(isConnected) {
            val content = vm.printContent.current() ?: ""
            try {
                // Four newlines follow the content, and a null printContent prints only those. The
                // non-null assertion on outputStream means a missing stream throws into the same
                // catch as a failed write.
                printer.outputStream!!.write((content + "\n\n\n\n").toByteArray(Charsets.UTF_8))
            } catch (e: Exception) {
                e.message
                toastLiveData.emit(R.string.unable_to_connect_device_make_sure_turned_on)
                // Clearing every connection field makes the next call take the not-connected
                // branch and list paired devices again. The socket is closed first, with its streams.
                runCatching { printer.socket?.close() }
                printer.isConnected = false
                printer.outputStream = null
                printer.inputStream = null
                printer.device = null
                printer.socket = null
            }
        }
        else {
            var spinnerModel: SpinnerModel? = null
            try {
               // The default adapter is read again on every attempt and stored on the printer
               // manager.
               printer.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                when {
                    // Having no adapter and having a disabled adapter both show the same turn-on
                    // message.
                    printer.bluetoothAdapter == null -> {
                        toastLiveData.emit(R.string.please_turn_on_bluetooth)
                    }
                    !(printer.bluetoothAdapter?.isEnabled ?: false) -> {
                        toastLiveData.emit(R.string.please_turn_on_bluetooth)
                    }
                    else -> {
                        val pairedDevices: MutableSet<BluetoothDevice>? =
                            printer.bluetoothAdapter?.bondedDevices
                        val hasPairedDevices = pairedDevices?.isNotEmpty() ?: false
                        if (hasPairedDevices) {
                            val deviceNameList = arrayListOf<SpinnerModelListData>()
                            // Each paired device is appended to printer.devices and gets a label
                            // in the form "name (address)", in the same order as the devices.
                            pairedDevices?.forEach { device: BluetoothDevice ->
                                printer.devices.add(device)
                                deviceNameList.add(
                                    SpinnerModelListData(
                                        "${device.name} (${device.address})"
                                    )
                                )
                            }
                            spinnerModel = SpinnerModel(R.string.printer, PrinterType.PRINTER, deviceNameList)
                        } else {
                            toastLiveData.emit(R.string.no_device_found)
                        }
                    }
                }
            } catch (e: Exception) {
                e.message
                // Any exception during the Bluetooth query shows the generic error and leaves
                // spinnerModel null, so no picker is emitted.
                toastLiveData.emit(R.string.unexpected_error)
            }
            if (spinnerModel != null) {
                vm.spinnerEvent.emit(spinnerModel)
            }
        }
    }

    private fun run(dialog: DismissableDialog, o1: Any?) {
        // Unlike dismiss(), this does not throw after the state has been saved.
        dialog.dismissAllowingStateLoss()
    }

    private fun run(vm: LiveChatViewModel, o1: Any?) {
        val cover: CmsDataCover? = vm.configsRepository.getCmsData()
        // Takes the first contact entry keyed "whatsapp_bot". Missing CMS data, a missing entry or
        // a null value emits nothing.
        val uri = cover?.contactUs?.firstOrNull {
            it?.key == "whatsapp_bot"
        }?.value
        if(uri != null) {
            vm.whatsappLinkEvent.emit(uri)
        }
    }

    private fun run(fragment: BlogFragment, o1: Any?) {
        // The payload is ignored; the activity starts from the fragment's own context.
        fragment.startActivity(Intent(fragment.requireContext(), HowToBetActivity::class.java))
    }

    private fun run(vm: PolicyViewModel, o1: Any?) {
        vm.closeEvent.emit(Unit)
    }

    private fun run(vm: RefreshableFragment, o1: Any?) {
        val message = o1 as String
        // Empty messages are dropped, and nothing is posted once the activity is finishing.
        // requireActivity throws if the fragment is detached.
        if(message.isNotEmpty()) {
            if (!vm.requireActivity().isFinishing) {
                vm.requireActivity().runOnUiThread(MessageRunnable(message, 1, vm))
            }
        }
    }

    /**
     * Tries to register under origin "clx" first and falls back to "crash" when that returns null.
     * On success, the handlers cached in session.pendingHandlers move into a new EventQueue, and
     * both the ListenerHolder and the session get that queue and one shared CrashlyticsListener.
     */
    override fun onAnalyticsAvailable(fd: DeferredProvider) {
        val session = t as AnalyticsSession
        Logger.instance.debug("AnalyticsConnector now available.")
        val connector = fd.get() as AnalyticsConnector
        val analyticsClient = AnalyticsBridge(connector)
        val peopleLogger = ListenerHolder()
        var analyticsListenerRegistered: AnalyticsListener?
        analyticsListenerRegistered = connector.registerListener("clx", peopleLogger)
        if (analyticsListenerRegistered == null) {
            // This message appears only when debug logging is enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                )
            }
            analyticsListenerRegistered = connector.registerListener("crash", peopleLogger)
            if (analyticsListenerRegistered != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (analyticsListenerRegistered != null) {
            Logger.instance.debug("Registered Firebase Analytics listener.")
            val eventQueue = EventQueue()
            val analyticsListener = CrashlyticsListener(analyticsClient)
            // Locking on session makes copying pendingHandlers and installing the new queue and
            // listener a single step for other code that also synchronizes on session.
            synchronized(session) {
                for (cachedEvent in session.pendingHandlers) eventQueue.register(cachedEvent)
                peopleLogger.eventQueue = eventQueue
                peopleLogger.eventListener = analyticsListener
                session.eventQueue = eventQueue
                session.eventListener = analyticsListener
            }
        } else {
            // When both origins return null, only a warning is logged and the session's queue and
            // listener stay unchanged.
            Logger.instance.warn(
                "Could not register Firebase Analytics listener; a listener is already registered.",null
            )
        }
    }
    /**
     * For kind 15, a non-null message is logged and then the proxied notification data is
     * requested, with self.g and a new kind-15 listener. Each non-null result repeats the cycle,
     * and a null one ends it. Any other kind passes the result to `t` as a Callback.
     */
    override fun onSuccess(p0: Any?) {
        when(kind) {
            15 -> {
                val self = t as FirebaseMessaging
                val message = p0 as CloudMessage?
                if (message != null) {
                    Notifications.logReceived(message.intent)
                    self.d.c.getProxiedNotificationData().addOnSuccessListener(
                        self.g,
                        UiEventListener(self, 15)
                    )
                }
            }
            else ->  (t as Callback).invoke(p0)
        }
    }
}
