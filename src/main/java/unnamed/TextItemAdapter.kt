/*
 * A RecyclerView adapter that shows each item as a plain TextView row. The function passed in
 * gives the text and may return null for an empty row.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of one text row per item. */
open class TextItemAdapter<T>(private val text: (T?) -> String?) : ItemAdapter<T>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base binding runs first, so its work on the row is done before the text is set.
        super.onBindViewHolder(holder, position)
        (holder.itemView as TextView).text = text(items[position])
    }
}
