package unnamed

import com.evneren.eightpm4d.util.ValidateModel

/** Shows a field check of the add-member form: kind 0 the group, 1 the name, 2 the mobile. */
class ViewStateUpdater(val kind: Int, val binding: AddNewMemberBinding, val activity: BaseActivity) : Listener {
    override fun accept(value: Any?) {
        val field = when (kind) {
            0 -> binding.affiliateGroupEditText
            1 -> binding.nameEditText
            else -> binding.mobileEditText
        }
        field.setValidation(activity.formatValidation(value as ValidateModel))
    }
}
