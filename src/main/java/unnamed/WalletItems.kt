package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.server.response.UserBank

enum class WalletItemType { WITHDRAW }

class WalletItemCallback : DiffUtil.ItemCallback<UserBank>() {
    override fun areItemsTheSame(oldItem: UserBank, newItem: UserBank) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: UserBank, newItem: UserBank) = oldItem == newItem
}

/** The member's banks as single-choice rows; [handler] gives the tapped row's position. */
class WalletItems(val type: WalletItemType, callback: WalletItemCallback) :
    ListAdapter<UserBank, RecyclerView.ViewHolder>(callback) {
    val handler = EventEmitter<Int>()
    private var selected = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bank = getItem(position)
        (holder.itemView as CheckedTextView).apply {
            text = "${bank.bankName}\n${bank.accountName} ${bank.accountNumber}"
            isChecked = position == selected
            setOnClickListener {
                val old = selected
                selected = holder.bindingAdapterPosition
                notifyItemChanged(old)
                notifyItemChanged(selected)
                this@WalletItems.handler.emit(selected)
            }
        }
    }
}
