package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.HistoryData
import com.evneren.eightpm4d.server.response.ReBetCover

/**
 * Holds the order detail screen state, derived from historyData when updateDetails runs.
 */
class OrderDetailViewModel(
    app: Application,
    val repository: OrderRepository,
    val currencyProvider: CurrencyManager,
    val configStore: BetConfigStore,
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

    fun updateDetails() {
        val currency = currencyProvider.selectedCurrency()
        // The currency is only overwritten when one is selected, so an earlier value survives a
        // null.
        currency?.getCurrency()?.let {
            this.currency.value = it
        }
        // Missing history gives an empty list rather than null.
        val customRoundData = historyData.value?.getRoundProviderList() ?: arrayListOf()
        roundProviders.value = customRoundData
        val currentStatus: String? = historyData.value?.getStatus()
        // A null status counts as inactive.
        isActive.value = currentStatus == "active"
        historyData.value?.getJackpotBetData()?.let {
            // Escaped "\n" sequences become real line breaks, "\/" becomes a backslash and quotes
            // are dropped. For example, "A\nB" becomes A, newline, B.
            val processedText = it.replace("\\n", "\n")
                .replace("\\/", "\\")
                .replace("\"", "")
            // Line breaks are converted only after unescaping, so "A\nB" yields A<br/>B.
            val htmlText = processedText.replace("\n", "<br/>")
            jackpotBetData.value = processedText
            jackpotBetHtml.value = htmlText
        }
        historyData.value?.getCustomRoundData()
        val jackpotText = jackpotBetData.value
        // This reads the stored value, so when history has no jackpot data it reflects whatever an
        // earlier call left.
        hasJackpotData.value = !jackpotText.isNullOrEmpty()
        // Success is set unconditionally, even when historyData is empty.
        loadState.value = LoadState.SUCCESS
    }
    val selectedHistory = ValueSubject<HistoryData>()
}
