/*
 * A plain fragment with no behaviour beyond the platform Fragment.
 */
package unnamed

import androidx.fragment.app.Fragment

class CounterFragment : Fragment()
