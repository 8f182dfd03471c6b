/*
 * For kind 5, shows a string as the withdraw amount field's error, where an empty string clears
 * the error. Other kinds do nothing.
 */
package unnamed

class SubmitResultRenderer(private val kind: Int, private val binding: Any, private val context: Any) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            5 -> (binding as WithdrawBinding).amountEditText.error = (value as String).ifEmpty { null }
        }
    }
}
