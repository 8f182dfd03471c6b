/*
 * Adapts a list of Currency items into rows of the item_region layout, showing each item's flag
 * and currency name and ticking the row whose currency matches the selection held by
 * currencyManager. View holders are built by looking up the three child views by ID and wrapping
 * them in a CurrencyItemBinding, or by throwing if one is absent.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.server.response.Currency
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView

class CurrencyAdapter : ItemAdapter<Currency>() {

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as CurrencyViewHolder).apply {
            val item = items[position]
            binding.apply {
                regionImageView.setImageURI(item?.flag)
                regionNameTextView.text = item?.currency
                // Checked only when the selected currency's text equals this item's; because
                // Kotlin's nullable String equals treats two nulls as equal, a missing selection
                // also ticks an item whose currency is null.
                checkBox.isChecked = currencyManager.value.selectedCurrency()?.currency.equals(item?.currency)
            }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = ViewInflater.inflate(parent, R.layout.item_region, parent, false)
        // missingId always names the lookup being tried, so when a view is absent the exception
        // reports the first ID not found, in the order checkBox, regionImageView,
        // regionNameTextView.
        var missingId = R.id.checkBox
        val checkBox: AppCompatCheckBox? = ViewFinder.findChildViewById(view, R.id.checkBox)
        if (checkBox != null) {
            missingId = R.id.regionImageView
            val regionImageView: SimpleDraweeView? = ViewFinder.findChildViewById(view, R.id.regionImageView)
            if (regionImageView != null) {
                missingId = R.id.regionNameTextView
                val regionNameTextView: MaterialTextView? = ViewFinder.findChildViewById(view, R.id.regionNameTextView)
                if (regionNameTextView != null) {
                    // The layout's root view must be a LinearLayout, otherwise this cast throws
                    // before the holder is built.
                    val root = view as LinearLayout
                    return CurrencyViewHolder(
                        CurrencyItemBinding(root, checkBox, regionImageView, regionNameTextView)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
