/*
 * Holds the label, value, start icon and icon frame found inside one root view; bind builds the
 * holder from any inflated view.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.evneren.eightpm4d.R

class CustomTextViewBinding(@JvmField val root: View) : BindingHolder {
    /**
     * Every lookup ends in !!, so a view that lacks any of the four ids throws while the holder is
     * built, not later.
     */
    val labelTextView: TextView = root.findViewById(R.id.labelTextView)!!
    val valueTextView: TextView = root.findViewById(R.id.valueTextView)!!
    val startIconImageView: ImageView = root.findViewById(R.id.startIconImageView)!!
    val startIconLayout: FrameLayout = root.findViewById(R.id.startIconLayout)!!

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun bind(view: View) = CustomTextViewBinding(view)
    }
}
