/*
 * View binding with a root and a NumberLayout that wraps its number text.
 */
package unnamed

import android.view.View
import android.widget.TextView

class ActivityBetTwoBinding(@JvmField val root: View, val numberLayout: NumberLayout) : BindingHolder {
    override fun getRoot() = root

    class NumberLayout(val numberText: TextView)
}
