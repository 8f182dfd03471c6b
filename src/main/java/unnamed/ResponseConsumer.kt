package unnamed

import com.evneren.eightpm4d.server.response.Bank
import com.evneren.eightpm4d.server.response.JsonData

class ResponseConsumer(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> (target as AffiliateViewModel).successEvent.emit(Unit)
            else -> {
                val viewModel = target as BankListViewModel
                @Suppress("UNCHECKED_CAST")
                viewModel.bankList.emit((value as JsonData<ArrayList<Bank?>>).data ?: ArrayList())
            }
        }
    }
}
