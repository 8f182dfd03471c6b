/*
 * Shows each item as one TextView row, with the text coming from an open method that subclasses
 * override. By default a row shows the item's toString, and a null item leaves the row empty.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** An [ItemAdapter] whose rows show one line of text per item. */
open class TextRowAdapter<T> : ItemAdapter<T>() {
    /**
     * Override this to format rows. It is called on every bind, so it should be cheap.
     */
    open fun text(item: T?): CharSequence? = item?.toString()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base binding runs first, then the text from text(item) replaces whatever the row
        // showed before.
        super.onBindViewHolder(holder, position)
        (holder.itemView as TextView).text = text(items[position])
    }
}
