/*
 * A single stateless predicate shared as INSTANCE: null, empty and whitespace-only text give
 * false, and anything else gives true. AmountTransformer names the same type.
 */
package unnamed

/** Maps typed text to whether it is filled in. */
class TextCheck private constructor() : (CharSequence?) -> Boolean {
    override fun invoke(text: CharSequence?) = !text.isNullOrBlank()

    companion object {
        @JvmField
        val INSTANCE = TextCheck()
    }
}

typealias AmountTransformer = TextCheck
