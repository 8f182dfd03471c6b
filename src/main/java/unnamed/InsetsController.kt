/*
 * Finds a child view by id through ViewLookup, and can be called statically from Java.
 */
package unnamed

import android.view.View

object InsetsController {
    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? = ViewLookup.findChildViewById(root, id)
}
