/*
 * A RecyclerView adapter over a local list of non-null referral users. setData replaces the rows
 * and updateList appends to them; both redraw the whole list. Rows are inflated from
 * item_referral_user and filled by bind, and each bind also sets the row's click listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.server.response.ReferralUser

/** Rows of referral users (downline members), filled by [bind]; a tap emits the row's position. */
class MemberReportAdapter(private val bind: (ReferralViewHolder, ReferralUser) -> Unit = { h, u -> CallbackDispatcher3(h, 26).accept(u) }) :
    RecyclerView.Adapter<ReferralViewHolder>() {
    val items = ArrayList<ReferralUser>()
    val itemClickEvent = EventEmitter<Int>()
    // ListScrollListener reads this flag, and it emits no loadMore while the flag is true.
    var isLoading = false

    fun setData(list: List<ReferralUser?>) {
        items.clear()
        updateList(list)
    }

    fun updateList(list: List<ReferralUser?>) {
        // Nulls are dropped, so a page of [u1, null, u2] adds two rows.
        items.addAll(list.filterNotNull())
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReferralViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_referral_user, parent, false))

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
        bind(holder, items[position])
        // The position is read at click time, so it follows the row after moves; while the row is
        // being removed it can be NO_POSITION (-1).
        holder.itemView.setOnClickListener { itemClickEvent.emit(holder.bindingAdapterPosition) }
    }
}
