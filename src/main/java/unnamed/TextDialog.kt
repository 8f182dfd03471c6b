/*
 * Shows an alert whose message is the STRING argument. With no arguments or no such key the
 * message is null. SelectionDialog is a bare DialogFragment base.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Shows the text in "STRING". */
class TextDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext()).setMessage(arguments?.getString("STRING")).create()

    /**
     * No tag is given, so the shown dialog cannot be found again by tag.
     */
    fun showDialog(manager: FragmentManager) = show(manager, null)
}

open class SelectionDialog : DialogFragment()
