/*
 * Wraps an image-and-text row; each call to getResourceProvider makes a new ResourceProvider from
 * the row's context.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class HomeMenuViewHolder(@JvmField val binding: ViewBindingHolder) : RecyclerView.ViewHolder(binding.root) {
    fun getResourceProvider() = ResourceProvider(itemView.context)
}
