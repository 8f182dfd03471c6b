package unnamed

import android.view.View
import android.widget.TextView
import com.evneren.eightpm4d.R
import androidx.recyclerview.widget.RecyclerView

class BetOneBinding(private val rootView: View, @JvmField val actionButton: View, @JvmField val primaryRecyclerView: RecyclerView, @JvmField val secondaryRecyclerView: RecyclerView) : BindingHolder {
    override fun getRoot() = rootView
    val dateTextView: TextView get() = rootView.findViewById(R.id.dateTextView)!!
    lateinit var includedLayout: IncludedLayout

    class IncludedLayout(@JvmField val rootLayout: View)
}
