/*
 * Holds the views of one bottom tab, and in TabButtonStyle the icon and text colors, background,
 * indicator flag and page for it. Nothing here applies a style to the views, so the binding code
 * copies each field across.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class TabItemBinding(private val rootView: View, @JvmField val tabIcon: ImageView, @JvmField val tabLabel: TextView, @JvmField val tabBackground: View, @JvmField val tabIndicator: View) : BindingHolder {
    override fun getRoot() = rootView
}

/** How a bottom tab looks, and the page it shows. */
class TabButtonStyle(@JvmField val iconColor: Int, @JvmField val textColor: Int, @JvmField val background: Drawable?, @JvmField val showIndicator: Boolean, @JvmField val page: PageState)
