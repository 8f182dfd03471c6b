/*
 * View binding holding the root and a check box.
 */
package unnamed

import android.view.View
import android.widget.CheckBox

class ActivityBetThreeBinding(@JvmField val root: View, val checkBox: CheckBox) : BindingHolder {
    override fun getRoot() = root
}
