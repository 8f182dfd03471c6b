/*
 * A binding for a row that shows one pool image, and the view holder whose itemView is that
 * binding's root.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView

class ItemBetPoolImageBinding(private val root: ConstraintLayout, @JvmField val poolImageView: SimpleDraweeView) : BindingHolder {
    override fun getRoot() = root
}

class PoolImageViewHolder(@JvmField val binding: ItemBetPoolImageBinding) : RecyclerView.ViewHolder(binding.root)
