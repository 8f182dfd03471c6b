/*
 * Shared text predicates: null or empty text fails, while blank text passes.
 */
package unnamed

object FieldValidators {
    /** A mobile number is typed. */
    val MOBILE: (CharSequence?) -> Boolean = { !it.isNullOrEmpty() }
}
