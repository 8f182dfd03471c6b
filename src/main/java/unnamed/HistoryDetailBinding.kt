/*
 * Holds the views of a history detail screen, all found by the caller. Most fields come in pairs
 * of a LinearLayout and a MaterialTextView with matching names, plus a Fresco SimpleDraweeView for
 * the hit pool.
 */
package unnamed

import android.widget.LinearLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView

/**
 * Nothing is looked up or inflated here. With this many parameters of the same type, swapping two
 * of them in a call still compiles, so callers must keep this exact order.
 */
class HistoryDetailBinding(
    private val root: LinearLayout,
    val amountTextView: MaterialTextView,
    val dateTextView: MaterialTextView,
    val historyInfoParentLayout: LinearLayout,
    val hitNumberLabelTextView: MaterialTextView,
    val hitNumberTextView: MaterialTextView,
    val hitPoolImageView: SimpleDraweeView,
    val hitPoolLinearLayout: LinearLayout,
    val methodLinearLayout: LinearLayout,
    val methodTextView: MaterialTextView,
    val orderIdLinearLayout: LinearLayout,
    val orderIdTextView: MaterialTextView,
    val productLinearLayout: LinearLayout,
    val productTextView: MaterialTextView,
    val promotionLabelTextView: MaterialTextView,
    val promotionLinearLayout: LinearLayout,
    val promotionTextView: MaterialTextView,
    val remarkLinearLayout: LinearLayout,
    val remarkTextView: MaterialTextView,
    val statusLinearLayout: LinearLayout,
    val statusTextView: MaterialTextView,
    val totalEligibleTurnoverLinearLayout: LinearLayout,
    val totalEligibleTurnoverTextView: MaterialTextView,
    val transactionTypeLinearLayout: LinearLayout,
    val transactionTypeTextView: MaterialTextView,
    val typeLinearLayout: LinearLayout,
    val typeTextView: MaterialTextView,
    val userNumberLinearLayout: LinearLayout,
    val userNumberTextView: MaterialTextView,
) : BindingHolder {
    /**
     * Returns the LinearLayout passed in as root.
     */
    override fun getRoot() = root
}
