/*
 * Backs the deposit screen. reload fetches the notice, the bank list and the gateway list as three
 * separate requests. Selection methods fan one pick out into many observable values the activity
 * binds to. selectMethod switches between bank transfer and gateway. selectBank extends the
 * inherited bank pick with the bank's name, holder, account, QR code and amount range.
 * childFragmentManager is lateinit and must be set before anything reads it.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import android.app.Application
import com.evneren.eightpm4d.R
import androidx.lifecycle.Lifecycle
import com.evneren.eightpm4d.server.response.Bank
import com.evneren.eightpm4d.server.response.PaymentGateway

class DepositViewModel(application: Application) : LiveChatViewModel(application) {
    @JvmField
    val depositMethodAdapter = ValueSubject(DepositMethodAdapter())
    lateinit var childFragmentManager: FragmentManager
    val packageConfirmedEvent = EventEmitter<Unit>()

    /**
     * Resolves string resources with format arguments through the application context.
     */
    fun getString(id: Int, vararg args: Any?): String = getApplication<Application>().getString(id, *args)

    val host = ValueSubject<Lifecycle>()
    val paymentGateways = ValueSubject<ArrayList<PaymentGateway?>>()
    val selectedBankData = ValueSubject<Int>()
    val selectedPaymentGatewayData = ValueSubject<Int>()
    val minAmountData = ValueSubject<String>()
    val noticeData = ValueSubject<String>()
    val qrCodeData = ValueSubject<String>()
    val bankName = ValueSubject<String>()
    val bankHolderName = ValueSubject<String>()
    val bankAccountNumber = ValueSubject<String>()
    val amountData = ValueSubject<String>()
    val uploadedFileData = ValueSubject<String>()
    val qrVisibilityData = ValueSubject(false)
    val bankTransferSelected = ValueSubject<Boolean>()
    val paymentGatewaySelected = ValueSubject<Boolean>()
    val bankDetailsVisibility = ValueSubject<Boolean>()
    val paymentGatewayDetailsVisibility = ValueSubject<Boolean>()
    val submitEnabled = ValueSubject<Boolean>()
    val showInfoDialog = EventEmitter<String>()
    val copySuccessEvent = EventEmitter<String>()
    val errorEvent = EventEmitter<String>()
    val openFilePickerEvent = EventEmitter<Unit>()

    /** Loads the notice shown above the form. */
    fun reload() {
        // Each request takes its own fresh token as its tag. The notice request passes true as the
        // fourth argument and the two list requests pass false. A null notice becomes an empty
        // string.
        val tag = authToken()
        request(ServiceFactory.create(WalletApi::class.java, tag, 60L).getDepositMasterData(), {
            noticeData.emit(it.data.orEmpty())
        }, { handleError(it, true) }, true, tag)
        val banks = authToken()
        request(ServiceFactory.create(BankApi::class.java, banks, 60L).getBankList(), { bankList.emit(it.data.orEmpty()) }, { handleError(it, true) }, false, banks)
        val gateways = authToken()
        request(ServiceFactory.create(WalletApi::class.java, gateways, 60L).getPaymentGatewayList(), { paymentGateways.emit(it.data ?: ArrayList()) }, { handleError(it, true) }, false, gateways)
    }

    /**
     * index is parsed with toInt, so non-numeric text throws NumberFormatException.
     */
    fun loadGatewayDetails(index: String) = selectedPaymentGatewayData.emit(index.toInt())

    /** The picked receipt's name ("" once removed): shown, and sent with a bank deposit as its reference. */
    fun attachReceipt(name: String) {
        referenceCode.emit(name)
        uploadedFileData.emit(name)
    }

    /** Bank transfer (true) or payment gateway (false). */
    fun selectMethod(bank: Boolean) {
        bankTransferSelected.emit(bank)
        isBankTransfer.emit(bank)
        paymentGatewaySelected.emit(!bank)
        bankDetailsVisibility.emit(bank)
        paymentGatewayDetailsVisibility.emit(!bank)
        // The amount is cleared on each switch, so a figure typed for one method does not carry
        // over to the other.
        amountData.emit("")
    }

    override fun selectBank(index: String) {
        // The inherited pick runs first and selectedBank is read afterward. When selectedBank
        // holds nothing, the detail fields keep their earlier values.
        super.selectBank(index)
        selectedBankData.emit(index.toInt())
        val bank = selectedBank.current() ?: return
        bankName.emit(bank.name.orEmpty())
        bankHolderName.emit(bank.bankHolderName.orEmpty())
        bankAccountNumber.emit(bank.bankAccNo.orEmpty())
        qrCodeData.emit(bank.qrCode.orEmpty())
        // The range text takes minAmount, then maxAmount; for example, 50 and 5000 fill the
        // string's two placeholders in that order.
        minAmountData.emit(getString(R.string.minimum_amount_with_value, bank.minAmount, bank.maxAmount))
    }
}
