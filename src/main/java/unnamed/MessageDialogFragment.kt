/*
 * Builds an alert dialog from its arguments and colours the whole message with the colour resource
 * id stored in "INT"; its one OK button only closes it.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Title "STRING" and message "STRING2", the message in colour "INT". */
class MessageDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when the fragment was created without arguments.
        val args = requireArguments()
        val message = SpannableString(args.getString("STRING2").orEmpty())
        // A missing "INT" reads as 0, which getColor cannot resolve, so that argument must be set.
        message.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), args.getInt("INT"))), 0, message.length, 0)
        return MaterialAlertDialogBuilder(requireContext()).setTitle(args.getString("STRING")).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).create()
    }
}
