/*
 * Holds the four text views of one referral row, each looked up once when the holder is created.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomTextView

class ReferralViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * requireViewById throws if the layout lacks the id, so a wrong row layout fails when the
     * holder is created rather than when it is bound.
     */
    @JvmField val usernameText: CustomTextView = view.requireViewById(R.id.usernameText)
    @JvmField val lastDepositDateText: CustomTextView = view.requireViewById(R.id.lastDepositDateText)
    @JvmField val createdDateText: CustomTextView = view.requireViewById(R.id.createdDateText)
    @JvmField val affiliateGroupText: CustomTextView = view.requireViewById(R.id.affiliateGroupText)
}
