/*
 * Shared form pieces: one non-empty predicate published under many names, a base listener that
 * writes a required-field check into a view model's validation subject, and listeners that route a
 * request's error or result to its view model. Subclasses differ only in message and target; kind
 * is never read.
 */
package unnamed

import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.server.body.PlaceBetParam
import com.evneren.eightpm4d.server.body.UpdatePackageParam
import com.evneren.eightpm4d.server.response.BetCover
import com.evneren.eightpm4d.server.response.ErrorInfo
import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.util.ValidateModel

/**
 * Null fails, and so does any value whose text is empty; a blank " " or the number 0 passes,
 * because its text has length one.
 */
private val filled: (Any?) -> Boolean = { it != null && it.toString().isNotEmpty() }

/**
 * Every holder below is this same lambda instance, so changing filled changes all of them.
 */
object PasswordMapper {
    @JvmField
    val INSTANCE = filled
}

object TextMappers {
    @JvmField
    val NEW_PASSWORD = filled
    @JvmField
    val SECOND_INPUT = filled
}

object InputChecks {
    @JvmField
    val CONFIRM_PASSWORD = filled
    @JvmField
    val FIRST_INPUT = filled
}

object ValidationRules {
    @JvmField
    val INSTANCE = filled
}

object NameRule {
    @JvmField
    val INSTANCE = filled
}

object ReferrerRule {
    @JvmField
    val INSTANCE = filled
}

object GroupRule {
    @JvmField
    val INSTANCE = filled
}

/** Puts whether a required field is filled in into the check [validation] picks from the target. */
open class RequiredFieldCheck(private val target: Any, private val message: Int, private val validation: (Any) -> ValueSubject<ValidateModel>) : Listener {
    /**
     * The value must be a Boolean, or the cast throws; validation picks the subject from the
     * target on every call, and null and 2 pass through unchanged.
     */
    override fun accept(value: Any?) = ValidationHelper.validateRequired(message, value as Boolean, null, 2, validation(target))
}

/**
 * The current and new password checks share one message and differ only in their subject.
 */
class InputCallbackDispatcher(target: Any, kind: Int) : RequiredFieldCheck(target, R.string.password_is_required, { (it as ChangePasswordViewModel).currentPasswordValidation })

class TextCallbackDispatcher(target: Any, kind: Int) : RequiredFieldCheck(target, R.string.password_is_required, { (it as ChangePasswordViewModel).newPasswordValidation })

class EntryCallbackDispatcher(target: Any, kind: Int) : RequiredFieldCheck(target, R.string.confirm_password_is_required, { (it as ChangePasswordViewModel).confirmPasswordValidation })

class FieldCallbackDispatcher(target: Any, kind: Int) : RequiredFieldCheck(target, R.string.name_is_required, { (it as TwoFieldFormViewModel).firstValidation })

class FormCallbackDispatcher(target: Any, kind: Int) : RequiredFieldCheck(target, R.string.mobile_is_required, { (it as TwoFieldFormViewModel).secondValidation })

class FormConsumer(target: Any, kind: Int) : RequiredFieldCheck(target, R.string.name_is_required, { (it as AffiliateViewModel).nameValidation })

/**
 * Delegates every call to a CallbackDispatcher6 of kind 1 and drops its own kind; InputConsumer
 * does the same with a CallbackRouter of kind 3.
 */
class FieldConsumer(target: Any, kind: Int) : Listener by CallbackDispatcher6(target, 1)

class InputConsumer(target: Any, kind: Int) : Listener by CallbackRouter(target, 3)

/** An API error of a view model's request. */
open class RequestFailure(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        (target as BaseViewModel).handleError(value as ErrorInfo, true)
    }
}

/**
 * These five add nothing to RequestFailure and behave the same.
 */
class ErrorCallbackDispatcher(target: Any, kind: Int) : RequestFailure(target, kind)

class FailureConsumer(target: Any, kind: Int) : RequestFailure(target, kind)

class FailureHandler(target: Any, kind: Int) : RequestFailure(target, kind)

class RequestErrorHandler(target: Any, kind: Int) : RequestFailure(target, kind)

class ApiErrorHandler(target: Any, kind: Int) : RequestFailure(target, kind)

class ResponseCallbackDispatcher(private val target: Any, private val kind: Int) : Listener {
    /**
     * Ignores the response value and emits Unit.
     */
    override fun accept(value: Any?) = (target as ChangePasswordViewModel).changedEvent.emit(Unit)
}

class UpdatePackageHandler(private val viewModel: PackageViewModel, private val param: UpdatePackageParam) : Listener {
    /**
     * Emits the parameter given at construction rather than the response.
     */
    override fun accept(value: Any?) = viewModel.updatedEvent.emit(param)
}

class PlaceBetSuccessHandler(private val viewModel: BetViewModel, private val param: PlaceBetParam, private val kind: Int) : Listener {
    /**
     * The value must be a JsonData of BetCover; only its data is emitted, and param and kind are
     * never read.
     */
    override fun accept(value: Any?) = viewModel.betPlacedEvent.emit((value as JsonData<BetCover>).data)
}
