/*
 * Shows strings in the platform's single-choice rows, with the row at the last position given to
 * setSelected checked. The selection starts at -1, so no row is checked at first. setData and
 * setSelected both rebind every row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/** A single-choice list of names; taps go to [onItemTapped] as positions. */
class ListHandler : RecyclerView.Adapter<ListHandler.Holder>() {
    val onItemTapped = EventEmitter<Int>()
    private var items: List<String> = emptyList()
    private var selected = -1

    fun setData(list: List<String>) {
        items = list
        notifyDataSetChanged()
    }

    fun setSelected(position: Int) {
        selected = position
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as CheckedTextView).apply {
            text = items[position]
            isChecked = position == selected
            // A tap only emits the position and does not move the check, so moving it takes a call
            // to setSelected. The position is read at tap time and is -1 if the row is no longer
            // bound.
            setOnClickListener { onItemTapped.emit(holder.bindingAdapterPosition) }
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
