/*
 * Required-field validators: each rule turns a text value into a ValidateModel carrying its
 * message resource and a pass flag. Every subclass fixes one message and exposes one shared
 * instance.
 */
package unnamed

import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.util.ValidateModel

/** A required field: valid when it holds text, else the message [messageRes]. */
open class RequiredRule(private val messageRes: Int) : (CharSequence?) -> ValidateModel {
    /**
     * Null and "" fail, but whitespace counts as filled, so a single space passes.
     */
    override fun invoke(value: CharSequence?) = ValidateModel(messageRes, !value.isNullOrEmpty())
}

/**
 * The subclasses differ only in the message resource they pass up.
 */
class ReferralNameRule : RequiredRule(R.string.custom_name_is_required) {
    companion object {
        @JvmField
        val INSTANCE = ReferralNameRule()
    }
}

class PhoneNumberRule : RequiredRule(R.string.phone_number_is_required) {
    companion object {
        @JvmField
        val INSTANCE = PhoneNumberRule()
    }
}

class AmountRule : RequiredRule(R.string.amount_is_required) {
    companion object {
        @JvmField
        val INSTANCE = AmountRule()
    }
}

class BankInputValidator : RequiredRule(R.string.bank_name_is_required) {
    companion object {
        @JvmField
        val INSTANCE = BankInputValidator()
    }
}

class AccountNameValidator : RequiredRule(R.string.name_is_required) {
    companion object {
        @JvmField
        val INSTANCE = AccountNameValidator()
    }
}

class AccountNumberValidator : RequiredRule(R.string.bank_account_number_is_required) {
    companion object {
        @JvmField
        val INSTANCE = AccountNumberValidator()
    }
}
