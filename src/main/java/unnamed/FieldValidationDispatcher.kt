/*
 * Every kind passes the Boolean value, the phone-required message, null and 2 to validateRequired
 * for ResetPasswordViewModel.mobileValidation.
 */
package unnamed

import com.evneren.eightpm4d.R

class FieldValidationDispatcher(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            else -> ValidationHelper.validateRequired(R.string.phone_number_is_required, value as Boolean, null, 2, (target as ResetPasswordViewModel).mobileValidation)
        }
    }
}
