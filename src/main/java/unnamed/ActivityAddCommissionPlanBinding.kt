/*
 * View binding for the add-commission-plan screen, holding its root and a slider.
 */
package unnamed

import android.view.View
import com.google.android.material.slider.Slider

class ActivityAddCommissionPlanBinding(@JvmField val root: View, val slider: Slider) : BindingHolder {
    override fun getRoot() = root
}
