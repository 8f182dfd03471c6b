package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomTextView

class ReferralViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val usernameText: CustomTextView = view.findViewById(R.id.usernameText)
    @JvmField val lastDepositDateText: CustomTextView = view.findViewById(R.id.lastDepositDateText)
    @JvmField val createdDateText: CustomTextView = view.findViewById(R.id.createdDateText)
    @JvmField val affiliateGroupText: CustomTextView = view.findViewById(R.id.affiliateGroupText)
}
