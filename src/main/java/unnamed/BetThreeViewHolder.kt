package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class BetThreeViewHolder(view: View, @JvmField val valueText: TextView) : RecyclerView.ViewHolder(view) {
    val contentLayout: View get() = itemView
}
