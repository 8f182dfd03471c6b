/*
 * Success listener for the bank list: it emits the response's banks to BankListViewModel.
 */
package unnamed

import com.evneren.eightpm4d.server.response.Bank
import com.evneren.eightpm4d.server.response.JsonData

class ResponseConsumer(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        // The target must be a BankListViewModel and the value a JsonData, or the casts throw.
        val viewModel = target as BankListViewModel
        @Suppress("UNCHECKED_CAST")
        viewModel.bankList.emit((value as JsonData<ArrayList<Bank?>>).data ?: ArrayList())
    }
}
