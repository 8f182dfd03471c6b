/*
 * Dialog fragments built from their arguments, and a helper that starts an activity with optional
 * extras.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Lists the "LIST" items of its arguments. */
class ListDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val items = requireArguments().getParcelableArrayList<Parcelable>("LIST").orEmpty()
        return MaterialAlertDialogBuilder(requireContext())
            .setItems(items.map { it.toString() }.toTypedArray(), null).create()
    }
}

/** A notice the user closes. */
class DismissableDialog : DialogFragment() {
    /**
     * Only an OK button is set here, with no title or message.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext()).setPositiveButton(android.R.string.ok, null).create()
}

/** Offers a transfer to the "OBJECT" referral user. */
class TransferFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val user = requireArguments().getParcelable<com.evneren.eightpm4d.server.response.ReferralUser>("OBJECT")
        return MaterialAlertDialogBuilder(requireContext()).setTitle(user?.getUsername())
            .setPositiveButton(android.R.string.ok) { _, _ -> EventDispatcher(this, 25).accept(user?.username) }
            .create()
    }
}

/** Opens outside links. */
class ExternalLinkFragment : Fragment()

object Navigator {
    @JvmStatic
    fun open(context: Context, target: Class<*>, extras: Bundle?) {
        val intent = Intent(context, target)
        // Extras are added to the intent only when given; null starts the activity with none.
        if (extras != null) intent.putExtras(extras)
        context.startActivity(intent)
    }
}
