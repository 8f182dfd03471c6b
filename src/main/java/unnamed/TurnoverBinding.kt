package unnamed

import android.widget.LinearLayout

class TurnoverBinding(private val rootView: LinearLayout, val pagerLayout: ListenerHolder) : BindingHolder {
    override fun getRoot() = rootView
}
