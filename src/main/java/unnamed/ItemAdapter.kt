/*
 * A RecyclerView adapter base that keeps its rows in a list of nullable items and reports taps
 * through clickItem as adapter positions. Every change, whether a replace through submitList and
 * its aliases or an append through addItems, ends in notifyDataSetChanged, so all rows rebind.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A list adapter over [items] that reports row taps by position. */
abstract class ItemAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val items = ArrayList<T?>()
    val currencyManager = lazy { CurrencyManager() }
    val clickItem = EventEmitter<Int>()

    fun setIndexSelected(index: Int) = notifyDataSetChanged()

    fun submitList(list: List<T?>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setItems(list: List<T?>) = submitList(list)

    fun setData(list: List<T?>) = submitList(list)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Subclasses must call this from their own bind to get taps. The position is read at tap
        // time and is -1 if the row is no longer bound.
        holder.itemView.setOnClickListener { clickItem.emit(holder.bindingAdapterPosition) }
    }

    var isLoading = false

    fun addItems(list: List<T?>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun appendItems(list: List<T?>) = addItems(list)
}
