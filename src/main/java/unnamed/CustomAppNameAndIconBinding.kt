/*
 * Holds the root layout and the list that shows app names and icons.
 */
package unnamed

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class CustomAppNameAndIconBinding(@JvmField val root: LinearLayout, val recyclerView: RecyclerView) : BindingHolder {
    override fun getRoot() = root
}
