/*
 * Three bindings that only hold views already found by the caller (one custom input, three texts,
 * or one message text), each next to the root that getRoot returns.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText

class FormBinding(private val root: View, val input: CustomSpinnerEditText) : BindingHolder {
    override fun getRoot() = root
}

class SliderBinding(private val root: View, val minimumDepositText: TextView, val validTurnoverText: TextView, val totalCommissionText: TextView) : BindingHolder {
    override fun getRoot() = root
}

class SplashScreenBinding(private val root: View, val messageText: TextView) : BindingHolder {
    override fun getRoot() = root
}
