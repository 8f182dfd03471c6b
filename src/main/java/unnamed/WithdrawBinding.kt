/*
 * Groups the views of a withdraw layout behind BindingHolder, whose getRoot returns the root
 * LinearLayout. The other views are exposed directly: the amount field, the balance views, the
 * nested bank binding, the refresh icon and the submit button.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton

class WithdrawBinding(
    private val rootView: LinearLayout,
    val amountEditText: CustomSpinnerEditText,
    val balanceVisibilityImageView: ImageView,
    val multipleBank: MultipleBankBinding,
    val refreshImageView: ImageView,
    val submitButton: MaterialButton,
    val walletBalanceTextView: TextView,
) : BindingHolder {
    override fun getRoot(): View = rootView
}
