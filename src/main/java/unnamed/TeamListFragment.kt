/*
 * An empty fragment. onCreateView is not overridden and no layout is given, so it shows no view.
 */
package unnamed

import androidx.fragment.app.Fragment

class TeamListFragment : Fragment()
