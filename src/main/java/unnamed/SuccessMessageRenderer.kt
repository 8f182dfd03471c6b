/*
 * For kind 3, shows the string value as a long toast in the given context. Other kinds show
 * nothing.
 */
package unnamed

import android.content.Context
import android.widget.Toast

class SuccessMessageRenderer(private val context: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            // A toast, as the screen closes right after.
            3 -> Toast.makeText(context as Context, value as String, Toast.LENGTH_LONG).show()
        }
    }
}
