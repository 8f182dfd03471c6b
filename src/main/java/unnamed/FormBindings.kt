package unnamed

import android.view.View
import android.widget.TextView
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.google.android.material.slider.Slider

class BetTwoBinding(private val rootView: View, val betLayout: View, val countText: TextView) : BindingHolder {
    override fun getRoot() = rootView
    val betPanel = BetPanel()
    lateinit var progressLayout: View
    lateinit var keyboardView: BetKeyboardView
}

class AffiliateGroupBinding(private val rootView: View, val groupNameInput: CustomSpinnerEditText) : BindingHolder {
    override fun getRoot() = rootView
}

class AddCommissionPlanBinding(private val rootView: View, val commissionSlider: Slider) : BindingHolder {
    override fun getRoot() = rootView
}
