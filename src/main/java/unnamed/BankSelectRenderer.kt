/*
 * Listener that, for kind 4, runs the add-bank flow in two dialogs and passes the result to
 * WithdrawalViewModel.addBank.
 */
package unnamed

import android.app.Activity
import android.widget.EditText
import com.evneren.eightpm4d.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class BankSelectRenderer(private val kind: Int, private val context: Any, private val binding: Any) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            // Add a bank: pick its bank, then enter the account number.
            4 -> {
                // context must be an Activity, and the value must be the WithdrawalViewModel
                // itself.
                val activity = context as Activity
                val viewModel = value as WithdrawalViewModel
                // With no master data or no options, the list is empty and the first dialog shows
                // no items.
                val options = viewModel.masterData.value?.bankOptions.orEmpty()
                MaterialAlertDialogBuilder(activity).setTitle(R.string.add_bank)
                    .setItems(options.map { it?.name }.toTypedArray()) { _, i ->
                        val input = EditText(activity).apply { setHint(R.string.bank_account_number) }
                        // The index i from the first dialog picks the same option for the title
                        // and for addBank, and a null option gives a null title and id. The typed
                        // text is read only when OK is tapped; cancel does nothing.
                        MaterialAlertDialogBuilder(activity).setTitle(options[i]?.name).setView(input)
                            .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.addBank(options[i]?.getId(), input.text.toString()) }
                            .setNegativeButton(android.R.string.cancel, null).show()
                    }.show()
            }
        }
    }
}
