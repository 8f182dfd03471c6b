/*
 * Inflates the change-password layout and looks up its three password fields and its update button
 * once, when the binding is built.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton

class ChangePasswordBinding(@JvmField val root: View) : BindingHolder {
    /**
     * Each lookup uses !!, so a layout missing any of these ids fails when the binding is
     * constructed rather than on first use.
     */
    val currentPasswordEditText: CustomSpinnerEditText = root.findViewById(R.id.currentPasswordEditText)!!
    val newPasswordEditText: CustomSpinnerEditText = root.findViewById(R.id.newPasswordEditText)!!
    val confirmNewPasswordEditText: CustomSpinnerEditText = root.findViewById(R.id.confirmNewPasswordEditText)!!
    val updateButton: MaterialButton = root.findViewById(R.id.updateButton)!!

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ChangePasswordBinding(inflater.inflate(R.layout.activity_change_password, null, false))
    }
}
