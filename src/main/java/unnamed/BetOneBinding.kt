package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BetOneBinding(private val rootView: View, @JvmField val actionButton: View, @JvmField val primaryRecyclerView: RecyclerView, @JvmField val secondaryRecyclerView: RecyclerView) : BindingHolder {
    override fun getRoot() = rootView
    lateinit var includedLayout: IncludedLayout

    class IncludedLayout(@JvmField val rootLayout: View)
}
