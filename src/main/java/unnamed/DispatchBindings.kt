/*
 * Minimal bindings, each keeping a root view returned through getRoot and one named child view,
 * plus a tab item that carries only its title.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

class BetOneConfirmationBinding(private val root: View, val valueTextView: MaterialTextView) : BindingHolder {
    override fun getRoot() = root
}

class StatusViewBinding(private val root: View, val statusTextView: TextView) : BindingHolder {
    override fun getRoot() = root
}

class ActivityDepositBinding(private val root: View, val optionalLayout: View) : BindingHolder {
    override fun getRoot() = root
}

/** One tab of a tabbed pager. */
class TabItem(val title: String)
