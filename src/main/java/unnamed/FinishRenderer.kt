/*
 * Kind 3 finishes the given activity; other kinds, and the value, are ignored.
 */
package unnamed

import android.app.Activity

class FinishRenderer(private val context: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            3 -> (context as Activity).finish()
        }
    }
}
