/*
 * An open DialogFragment base that other dialogs can extend.
 */
package unnamed

import androidx.fragment.app.DialogFragment

open class ClosableDialog : DialogFragment()
