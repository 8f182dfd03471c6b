/*
 * Holds the root view and the cash-in title, amount, divider and button views.
 */
package unnamed

import android.view.View
import android.widget.TextView

class CashInLayout(private val root: View, val cashInTitle: TextView, val cashInAmount: TextView, val cashInDivider: View, val cashInButton: View) : BindingHolder {
    override fun getRoot() = root
}
