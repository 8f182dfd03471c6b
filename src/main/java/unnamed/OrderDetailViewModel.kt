/*
 * Holds one order's detail screen state as observable subjects and one-shot event emitters, mostly
 * derived from the HistoryData stored in historyData. updateDetails, reached through fetchData,
 * onCreated and onRetry, reads the stored history and fills the currency, round providers, active
 * flag and cleaned jackpot text, then marks loading as successful. It reflects only data already
 * stored, so setHistoryData has to come first. Share and print both send the same receipt text,
 * with print first checking the Bluetooth connect permission.
 */
package unnamed

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.evneren.eightpm4d.server.response.HistoryData
import com.evneren.eightpm4d.server.response.ReBetCover

class OrderDetailViewModel(
    app: Application,
    val repository: OrderRepository,
    val currencyProvider: CurrencyManager,
    @JvmField val configStore: BetConfigStore,
    val resourceProvider: ResourceProvider
) : BaseViewModel(app) {

    override val screenName: String = "order_detail"

    val historyData: ValueSubject<HistoryData> = LiveDataFactory.create()
    val isActive: ValueSubject<Boolean> = LiveDataFactory.create()
    val hasJackpotData: ValueSubject<Boolean> = LiveDataFactory.create()
    val roundProviders: ValueSubject<ArrayList<String>> = LiveDataFactory.create()
    val jackpotBetData: ValueSubject<String> = LiveDataFactory.create()
    val jackpotBetHtml: ValueSubject<String> = LiveDataFactory.create()
    val currency: ValueSubject<String> = LiveDataFactory.create()
    val closeEvent: EventEmitter<Unit> = EventEmitter()
    val backEvent: EventEmitter<Unit> = EventEmitter()
    val reBetCoverEvent: EventEmitter<ReBetCover> = EventEmitter()
    val retryEvent: EventEmitter<Unit> = EventEmitter()
    val messageEvent: EventEmitter<String> = EventEmitter()
    val copyTextEvent: EventEmitter<String> = EventEmitter()
    val betText: ValueSubject<String> = LiveDataFactory.create()
    val betSummary: ValueSubject<String> = LiveDataFactory.create()
    val errorEvent: EventEmitter<String> = EventEmitter()
    val resultEvent = StateHolder<Unit>(null)

    fun fetchData() = updateDetails()

    fun updateDetails() {
        val currency = currencyProvider.selectedCurrency()
        // The currency is left unchanged when no currency is selected or its currency value is
        // null.
        currency?.getCurrency()?.let {
            this.currency.value = it
        }
        // A null history or a null provider list gives an empty list, so roundProviders is not set
        // to null here.
        val customRoundData = historyData.value?.getRoundProviderList() ?: arrayListOf()
        roundProviders.value = customRoundData
        val currentStatus: String? = historyData.value?.getStatus()
        // Only the exact status "active" counts; a null or any other status gives false.
        isActive.value = currentStatus == "active"
        historyData.value?.getJackpotBetData()?.let {
            // Escaped "\n" sequences become real line breaks, "\/" becomes a slash and quotes
            // are dropped. For example, "A\nB" becomes A, newline, B.
            val processedText = it.replace("\\n", "\n")
                .replace("\\/", "/")
                .replace("\"", "")
            // Each real line break becomes an HTML break, so "A", newline, "B" is stored in the
            // HTML form as "A<br/>B".
            val htmlText = processedText.replace("\n", "<br/>")
            jackpotBetData.value = processedText
            jackpotBetHtml.value = htmlText
        }
        // jackpotBetData is not cleared when the history has no jackpot data, so the flag then
        // reflects the earlier value, if any.
        val jackpotText = jackpotBetData.value
        hasJackpotData.value = !jackpotText.isNullOrEmpty()
        // Load state is set to SUCCESS on every call, whatever the history holds.
        loadState.value = LoadState.SUCCESS
    }
    val disposeBagEvent = EventEmitter<DisposeBag>()
    val eventBus get() = EventManager
    val orderUpdatedEvent = EventEmitter<Unit>()
    val shareEvent = EventEmitter<String>()
    val reorderEvent = EventEmitter<ReBetCover>()
    val requestPermissionEvent = EventEmitter<Unit>()
    val printEvent = EventEmitter<String>()

    /**
     * Only stores the data; updateDetails must run afterwards to refresh the derived fields.
     */
    fun setHistoryData(data: HistoryData) = historyData.emit(data)

    fun onCreated() = updateDetails()

    fun onRetry() = updateDetails()

    /** A "SPINNER_SELECTION" of the printer picker connects that printer. */
    fun onEvent(event: Pair<String, Any?>) = DispatchingCallback(this, 21).accept(event)

    fun setResultCover(message: String) = messageEvent.emit(message)

    fun setDeviceStatus(connected: Boolean) {
        // The connection flag is kept in configStore, not in this view model.
        configStore.isConnected = connected
    }

    /** The receipt text: the jackpot bet script, else the bet text. */
    private fun receiptText() = jackpotBetData.value ?: betText.value.orEmpty()

    /**
     * The shared text is empty when neither jackpot text nor bet text is set.
     */
    fun onShare() = shareEvent.emit(receiptText())

    /** The cancel itself runs only from the confirm dialog the screen shows for the same tap. */
    fun onCancel() {}

    /** Prints once the Bluetooth connect permission (API 31 and up) is granted; asks for it first. */
    fun onPrint() {
        // Below API 31, no runtime check is made and printing goes ahead directly.
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        if (granted) printEvent.emit(receiptText()) else requestPermissionEvent.emit(Unit)
    }

    /**
     * Emits without checking the permission again, so it is meant for the point after the grant.
     */
    fun onPermissionGranted() = printEvent.emit(receiptText())
    val actionEvent = EventEmitter<Unit>()
    /**
     * Returns the jackpotBetData subject itself, so both names observe the same values.
     */
    val orderText get() = jackpotBetData
    val selectedHistory = ValueSubject<HistoryData>()

    /** The action of each [SpinnerType], by ordinal: PRINTER's 1 connects the picked printer. */
    object SpinnerActions {
        @JvmField
        val BY_SPINNER_TYPE = IntArray(SpinnerType.entries.size).also { it[SpinnerType.PRINTER.ordinal] = 1 }
    }
    val betPlacedEvent = EventEmitter<Unit>()
}
