/*
 * Builds an alert from the "OBJECT" product argument: the product's name is the title, and OK
 * opens its URL in whatever app handles a view intent.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.evneren.eightpm4d.server.response.EventProduct
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The event product "OBJECT": its name; OK opens its page. */
class EventProductFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val product = requireArguments().getParcelable<EventProduct>("OBJECT")
        // A null URL leaves OK only closing the dialog; a missing product gives an untitled
        // dialog.
        val open = { url: String? -> url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) } }
        return MaterialAlertDialogBuilder(requireContext()).setTitle(product?.product)
            .setPositiveButton(android.R.string.ok) { _, _ -> open(product?.url) }
            .create()
    }
}
