/*
 * Holds the amount, the bank and gateway lists with their filtered copies, and the picked
 * positions, all as observable values the screen binds to.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.PaymentGateway
import com.evneren.eightpm4d.server.response.Bank

class DepositAmountFilterViewModel(application: Application) : BaseViewModel(application) {
    val amountInput = ValueSubject<String>()
    val isBankSelected = ValueSubject<Boolean>()
    val banks = ValueSubject<ArrayList<Bank>>()
    val filteredBanks = ValueSubject<ArrayList<Bank>>()
    val selectedBankPosition = ValueSubject<Int>()
    val gateways = ValueSubject<ArrayList<PaymentGateway>>()
    val filteredGateways = ValueSubject<ArrayList<PaymentGateway>>()
    val selectedGatewayPosition = ValueSubject<Int>()
    val amount = ValueSubject<String>()

    fun updateAmount(value: String) = amount.emit(value)

    fun clearSelection() {
        // Both positions go to -1 together, so neither list is left with a pick.
        selectedBankPosition.emit(-1)
        selectedGatewayPosition.emit(-1)
    }
}
