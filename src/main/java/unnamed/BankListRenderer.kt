/*
 * Listener that, for kind 5, hands a bank list to the withdraw screen's bank RecyclerView.
 */
package unnamed

import com.evneren.eightpm4d.server.response.UserBank

class BankListRenderer(private val kind: Int, private val binding: Any, private val context: Any) : Listener {
    override fun accept(value: Any?) {
        // The adapter must already be a WalletItems when the first list arrives, or the cast
        // throws.
        when (kind) {
            @Suppress("UNCHECKED_CAST")
            5 -> ((binding as WithdrawBinding).multipleBank.recyclerView.adapter as WalletItems).submitList(value as List<UserBank>)
        }
    }
}
