/*
 * Exposes its host context; requireContext throws if the fragment is not attached.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment

class PromotionFragment : Fragment() {
    fun getHostContext(): Context = requireContext()
}
