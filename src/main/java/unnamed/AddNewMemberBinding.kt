/*
 * Holds the add-member form's views: four spinner-style text fields and the save button. getRoot
 * returns the outer LinearLayout.
 */
package unnamed

import android.widget.LinearLayout
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton

/** The add-member form: activity_add_new_member. */
class AddNewMemberBinding(
    private val rootView: LinearLayout,
    val affiliateGroupEditText: CustomSpinnerEditText,
    val mobileEditText: CustomSpinnerEditText,
    val nameEditText: CustomSpinnerEditText,
    val passwordEditText: CustomSpinnerEditText,
    val saveButton: MaterialButton,
) : BindingHolder {
    override fun getRoot() = rootView
}
