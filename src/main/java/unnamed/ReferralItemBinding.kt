/*
 * Holds a referral row's text views, and adds a helper that writes any value as text.
 */
package unnamed

import android.view.View
import com.evneren.eightpm4d.common.view.CustomTextView

/** A referral user row: username, last deposit date and total turnover. */
class ReferralItemBinding(private val rootView: View, val usernameView: CustomTextView, val lastDepositDateView: CustomTextView, val totalTurnoverView: CustomTextView) : BindingHolder {
    override fun getRoot() = rootView
}

fun CustomTextView.setTextValue(value: Any?) {
    // A null value becomes empty text, and 12.5 becomes "12.5".
    textValue = value?.toString().orEmpty()
}
