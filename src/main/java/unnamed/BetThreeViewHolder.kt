package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R

class BetThreeViewHolder(view: View, @JvmField val valueText: TextView) : RecyclerView.ViewHolder(view) {
    val binding get() = this
    val numberInput get() = valueText
    val contentLayout: View get() = itemView
    val headerLayout: View get() = itemView.findViewById<View>(R.id.headerLayout)!!
    val bindingHolder get() = this
    val numberLayout: View get() = itemView.findViewById<View>(R.id.numberLayout)!!
    val bigLayout: View get() = itemView.findViewById<View>(R.id.bigLayout)!!
    val smallLayout: View get() = itemView.findViewById<View>(R.id.smallLayout)!!
    val amountLayout: View get() = itemView.findViewById<View>(R.id.amountLayout)!!
}
