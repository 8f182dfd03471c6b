/*
 * Lists a member's bank accounts in a RecyclerView. setItems swaps the whole list and redraws
 * every row. Each row shows the bank name above the account name and number, and a tap sends the
 * row's current position back through the callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.server.response.UserBank

enum class ProfileType { PROFILE }

/** The member's bank accounts; a tap reports the row's position to [onItemClick]. */
class ProfileItem(val type: ProfileType, private val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<ProfileItem.Holder>() {
    private var items: List<UserBank?> = emptyList()

    fun setItems(list: List<UserBank?>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_bank, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bankName.text = items[position]?.bankName
        // Missing parts become empty, so the name Ali with no number shows "Ali " with a trailing
        // space.
        holder.account.text = "${items[position]?.accountName.orEmpty()} ${items[position]?.accountNumber.orEmpty()}"
        // The position is read at tap time rather than bind time, so it stays correct after rows
        // move.
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val bankName: TextView = view.findViewById(R.id.bankNameTextView)!!
        val account: TextView = view.findViewById(R.id.accountTextView)!!
    }
}
