/*
 * Builds a dialog whose only content is a default, indeterminate ProgressBar, and marks that
 * dialog not cancelable.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/** The activity's progress overlay: a spinner the user can't dismiss. */
class ProgressFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext()).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
        }
}
