/*
 * A plain Fragment subclass; it adds no view, state or behaviour.
 */
package unnamed

import androidx.fragment.app.Fragment

class NoticeFragment : Fragment()
