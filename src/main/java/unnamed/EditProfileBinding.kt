/*
 * Binds the edit profile layout: the constructor finds six views by id in the given root, and
 * inflate builds that root from the layout and wraps it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton

class EditProfileBinding(@JvmField val root: View) : BindingHolder {
    /**
     * The !! throws NullPointerException at construction if this id is absent from the root.
     */
    val nameEditText: CustomSpinnerEditText = root.findViewById(R.id.nameEditText)!!
    val mobileEditText: CustomSpinnerEditText = root.findViewById(R.id.mobileEditText)!!
    val emailEditText: CustomSpinnerEditText = root.findViewById(R.id.emailEditText)!!
    val dobEditText: CustomSpinnerEditText = root.findViewById(R.id.dobEditText)!!
    val genderEditText: CustomSpinnerEditText = root.findViewById(R.id.genderEditText)!!
    val updateButton: MaterialButton = root.findViewById(R.id.updateButton)!!

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = EditProfileBinding(inflater.inflate(R.layout.activity_edit_profile, null, false))
    }
}
