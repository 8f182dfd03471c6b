/*
 * Combines a chat trigger with the state of a deposit form: amount and its validation, bank or
 * gateway choice, reference code, selected index and bank list, plus success, gateway-page and
 * navigation events. The signer, appsFlyerTracker and configsRepository getters return the same
 * singleton objects on every read.
 */
package unnamed

import com.evneren.eightpm4d.server.response.Bank
import com.evneren.eightpm4d.server.response.PaymentGateway
import com.evneren.eightpm4d.util.ValidateModel
import android.app.Application

open class LiveChatViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val chatEvent = EventEmitter<Unit>()

    /**
     * refresh() does exactly what loadLiveChat() does: one emission on chatEvent.
     */
    fun loadLiveChat() = chatEvent.emit(Unit)
    fun refresh() = loadLiveChat()
    val signer get() = Signer
    val appsFlyerTracker get() = AppsFlyerTracker
    val amount = ValueSubject<String>()
    val amountValidation = ValueSubject<ValidateModel>()
    val isBankTransfer = ValueSubject<Boolean>()
    val selectedBank = ValueSubject<Bank>()
    val referenceCode = ValueSubject<String>()
    val selectedGateway = ValueSubject<PaymentGateway>()
    val selectedIndex = ValueSubject<Int>()
    val bankList = ValueSubject<List<Bank?>>()
    val depositSuccessEvent = EventEmitter<Unit>()
    val gatewayPageEvent = EventEmitter<com.evneren.eightpm4d.base.BaseWebViewModel>()

    /**
     * The index arrives as text, and toInt() parses it: "2" selects 2, while "" or "two" throws
     * NumberFormatException.
     */
    open fun selectBank(index: String) = selectedIndex.emit(index.toInt())
    val configsRepository get() = SessionManager
    val whatsappLinkEvent = EventEmitter<String>()
    val navigateLiveChatEvent = EventEmitter<Unit>()
}
