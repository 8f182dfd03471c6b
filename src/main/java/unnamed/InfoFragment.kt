/*
 * A plain Fragment subclass with no behaviour of its own.
 */
package unnamed

import androidx.fragment.app.Fragment

class InfoFragment : Fragment()
