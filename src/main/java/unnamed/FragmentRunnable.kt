/*
 * Toasts the value's text, long for kind 0 and short for any other kind; requireContext throws if
 * the fragment is detached.
 */
package unnamed

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows [value] from [fragment] (kind 0 a message, 1 a notice or count). */
class FragmentRunnable(private val kind: Int, private val fragment: Fragment, private val value: Any) : Runnable {
    override fun run() = Toast.makeText(fragment.requireContext(), value.toString(), if (kind == 0) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}
