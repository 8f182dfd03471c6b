/*
 * A bare Fragment subclass with no view or logic of its own.
 */
package unnamed

import androidx.fragment.app.Fragment

class MessageFragment : Fragment()
