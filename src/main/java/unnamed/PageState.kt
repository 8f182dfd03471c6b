/*
 * Pairs a page's fragment with whether that page is selected.
 */
package unnamed

import androidx.fragment.app.Fragment

class PageState(val isSelected: Boolean, val fragment: Fragment)
