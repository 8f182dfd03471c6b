/*
 * A titled page whose fragment may be null.
 */
package unnamed

import androidx.fragment.app.Fragment

data class PageItem(val title: String, val fragment: Fragment?)
