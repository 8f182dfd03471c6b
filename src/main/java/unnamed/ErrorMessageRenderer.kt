/*
 * Kind 4 shows the value, which must be a String, as a snackbar; other kinds ignore it.
 */
package unnamed

class ErrorMessageRenderer(private val context: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            4 -> (context as BaseActivity).showSnackBar(value as String)
        }
    }
}
