/*
 * Holds the profile screen's views so code can reach each one without looking it up again. The
 * bank list section is a nested MultipleBankBinding rather than a single view.
 */
package unnamed

import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.evneren.eightpm4d.common.view.CustomTextView
import com.google.android.material.textview.MaterialTextView

/**
 * Only root is a JVM field, and getRoot returns it. The holder's root is therefore the outer
 * LinearLayout, not the NestedScrollView in rootLayout.
 */
class ActivityProfileBinding(
    @JvmField val root: LinearLayout,
    val dobCustomTextView: CustomTextView,
    val editProfileLayout: LinearLayout,
    val emailCustomTextView: CustomTextView,
    val fullNameCustomTextView: CustomTextView,
    val genderCustomTextView: CustomTextView,
    val layoutMultipleBank: MultipleBankBinding,
    val packageRankTextView: MaterialTextView,
    val rootLayout: NestedScrollView,
    val topLayout: LinearLayout,
    val usernameLinearLayout: LinearLayout,
    val usernameTextView: MaterialTextView,
) : BindingHolder {
    override fun getRoot() = root
}
