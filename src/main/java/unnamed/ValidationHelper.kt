package unnamed

import android.content.Context
import com.evneren.eightpm4d.util.ValidateModel

object ValidationHelper {
    /** Puts the check of a required field into [holder]: [valid] or message [messageRes]. */
    @JvmStatic
    fun validateRequired(messageRes: Int, valid: Boolean, args: Any?, mode: Int, holder: ValueSubject<ValidateModel>) {
        holder.emit(ValidateModel(messageRes, valid))
    }

    /** True when every check in [validations] has run and passed. */
    @JvmStatic
    fun allValid(validations: List<ValueSubject<ValidateModel>>) = validations.all { it.value?.isValid == true }

    /** The message to show under a field, or null when it is valid. */
    @JvmStatic
    fun getErrorText(context: Context, model: ValidateModel?): String? =
        model?.takeIf { !it.isValid }?.let { context.getString(it.messageRes) }

    /** Every field's last check passed. */
    @JvmStatic
    fun isAllValid(fields: List<ValueSubject<ValidateModel>>) = fields.all { it.current()?.isValid == true }
}

/** Puts the check of a field into this holder: [valid] or message [messageRes]. */
fun ValueSubject<ValidateModel>.updateValidation(messageRes: Int, valid: Boolean) = emit(ValidateModel(messageRes, valid))
