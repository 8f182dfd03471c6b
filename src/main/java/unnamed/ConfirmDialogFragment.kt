/*
 * A DialogFragment subclass with no behaviour of its own.
 */
package unnamed

import androidx.fragment.app.DialogFragment

class ConfirmDialogFragment : DialogFragment()
