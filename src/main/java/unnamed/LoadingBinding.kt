package unnamed

import android.view.View

/** A screen with a progress layout inside its content. */
class LoadingBinding(@JvmField val root: View, val content: Content) : BindingHolder {
    override fun getRoot() = root

    class Content(val progressLayout: View)
}
