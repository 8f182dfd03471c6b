/*
 * Inflates a layout with the LayoutInflater of the given view's context; the view is used only for
 * that context.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object LayoutInflaterHelper {
    @JvmStatic
    fun inflate(context: View, layout: Int, parent: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(context.context).inflate(layout, parent, attach)
}
