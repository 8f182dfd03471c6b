/*
 * Small deposit-screen listeners, each built with a target and a kind number. accept casts the
 * target to the binding, activity or view model that kind needs, then applies the value. A kind
 * that is not listed falls to the else branch, and a target of the wrong type fails with
 * ClassCastException. Observed values reach views through these listeners, and view clicks reach
 * the view model.
 */
package unnamed

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.evneren.eightpm4d.server.response.Bank

/** Deposit form views filled from the view model, by kind. */
class ViewStateConsumer(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            10 -> (target as DepositBinding).submitButton.isEnabled = value as Boolean
            12 -> (target as DepositBinding).bankHolderCustomTextView.textValue = value as String
            // Emits the account number, or an empty string when none is held, for the screen to
            // copy.
            13 -> (target as DepositViewModel).let { it.copySuccessEvent.emit(it.bankAccountNumber.current().orEmpty()) }
            else -> (target as DepositBinding).bankCustomTextView.textValue = value as String
        }
    }
}

class ClickConsumer(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            14 -> (target as DepositActivity).binding.fileNameText.text = value as String
            15 -> (target as DepositViewModel).selectMethod(true)
            else -> (target as DepositActivity).bankAdapter.current()?.submitList(value as List<Bank?>)
        }
    }
}

class InputRouter(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        // Kind 15 returns before the cast to DepositActivity, because its target is the view
        // model.
        if (kind == 15) return (target as DepositViewModel).selectMethod(false)
        val activity = target as DepositActivity
        when (kind) {
            9 -> activity.binding.minAmountTextView.text = value as String
            12 -> activity.binding.noticeTextView.text = value as String
            13 -> activity.paymentGatewayAdapter.current()?.setIndexSelected(value as Int)
            else -> activity.binding.amountEditText.setEditTextValue(value as String)
        }
    }
}

class OutputConsumer(private val target: DepositActivity, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        // The picker accepts only images and PDFs. Any other kind hides the QR layout as GONE when
        // the value is false, because keepSpace is left at its default.
        if (kind == 14) target.filePickerLauncher.launch(arrayOf("image/*", "application/pdf"))
        else DialogUtils.setVisible(target.binding.qrConstraintLayout, value as Boolean)
    }
}

class StateConsumer(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            11 -> (target as DepositViewModel).let {
                // toString lets any input type through; an empty string keeps submit disabled.
                it.amount.value = value.toString()
                it.submitEnabled.emit(value.toString().isNotEmpty())
            }
            13 -> (target as DepositViewModel).let { it.showInfoDialog.emit(it.noticeData.current().orEmpty()) }
            14 -> (target as DepositActivity).binding.qrImageView.setImageURI(value as String?)
            16 -> (target as DepositBinding).bankAccountCustomTextView.textValue = value as String
            else -> (target as DepositViewModel).openFilePickerEvent.emit(Unit)
        }
    }
}

class EventRouter(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        // A toggle: a null or false current value becomes true, and true becomes false. The view
        // model starts it at false, so the first tap shows the QR.
        if (kind == 15) return (target as DepositViewModel).let { it.qrVisibilityData.emit(it.qrVisibilityData.current() != true) }
        if (kind == 16) return (target as DepositViewModel).attachReceipt(value as String)
        val activity = target as DepositActivity
        when (kind) {
            12 -> activity.showSnackBar(value as String)
            13 -> {
                // The clip gets an empty label, and the ?. skips the copy when getSystemService
                // returns null.
                activity.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("", value as String))
                activity.showSnackBar(activity.getString(R.string.copied))
            }
            else -> AlertDialog.Builder(activity).setMessage(value as String).setPositiveButton(android.R.string.ok, null).show()
        }
    }
}

/** Shows the bank (1) or payment gateway (0) details. */
class BindingCallback(private val kind: Int, private val binding: DepositBinding, private val host: Any) : Listener {
    override fun accept(value: Any?) {
        // Kind 1 picks the bank details; every other kind, 0 included, picks the gateway details.
        // Hidden details are GONE.
        val layout = if (kind == 1) binding.bankContentDetailsLinearLayout else binding.paymentGatewayContentDetailsLinearLayout
        DialogUtils.setVisible(layout, value as Boolean)
    }
}
